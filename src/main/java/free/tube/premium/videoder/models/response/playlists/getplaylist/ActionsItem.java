package free.tube.premium.videoder.models.response.playlists.getplaylist;

import com.google.gson.annotations.SerializedName;

/**
 * One playlist edit action. It is sent back as it came in AddToPlaylistRequest, so it keeps every
 * key an edit action has.
 */
public class ActionsItem{

	/**
	 * These fields have no getters but still serialize. Deleting one drops that key from the
	 * action that is sent back.
	 */
	@SerializedName("action")
	private String action;

	@SerializedName("addedVideoId")
	private String addedVideoId;

	@SerializedName("removedVideoId")
	private String removedVideoId;
}
