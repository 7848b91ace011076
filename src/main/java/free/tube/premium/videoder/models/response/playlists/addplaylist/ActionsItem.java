/*
 * Gson model for one action entry, the element type of the actions lists in both
 * AddToPlaylistResponse and PlaylistEditEndpoint. An entry can carry an attestation command, a
 * popup action, a playlist refresh command, a removed video id, an action string and click
 * tracking params; whichever keys the JSON lacks stay null, so any getter may return null.
 */
package free.tube.premium.videoder.models.response.playlists.addplaylist;

import com.google.gson.annotations.SerializedName;

public class ActionsItem{

	@SerializedName("runAttestationCommand")
	private RunAttestationCommand runAttestationCommand;

	@SerializedName("openPopupAction")
	private OpenPopupAction openPopupAction;

	@SerializedName("refreshPlaylistCommand")
	private RefreshPlaylistCommand refreshPlaylistCommand;

	@SerializedName("removedVideoId")
	private String removedVideoId;

	@SerializedName("action")
	private String action;

	@SerializedName("clickTrackingParams")
	private String clickTrackingParams;

	public String getClickTrackingParams(){
		return clickTrackingParams;
	}

	public RunAttestationCommand getRunAttestationCommand(){
		return runAttestationCommand;
	}

	public OpenPopupAction getOpenPopupAction(){
		return openPopupAction;
	}

	public RefreshPlaylistCommand getRefreshPlaylistCommand(){
		return refreshPlaylistCommand;
	}

	public String getRemovedVideoId(){
		return removedVideoId;
	}

	public String getAction(){
		return action;
	}
}
