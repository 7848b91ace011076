/*
 * Gson model of one entry in the get_add_to_playlist answer; only the add-to-playlist renderer is
 * mapped, and other keys are skipped.
 */
package free.tube.premium.videoder.models.response.playlists.getplaylist;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of the get_add_to_playlist answer.
 */
public class ContentsItem{

	@SerializedName("addToPlaylistRenderer")
	private AddToPlaylistRenderer addToPlaylistRenderer;

	public AddToPlaylistRenderer getAddToPlaylistRenderer(){
		return addToPlaylistRenderer;
	}
}
