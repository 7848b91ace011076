/*
 * Gson model of one playlist in the add-to-playlist dialog; the option renderer it wraps is null
 * when the entry lacks the playlistAddToOptionRenderer key.
 */
package free.tube.premium.videoder.models.response.playlists.getplaylist;

import com.google.gson.annotations.SerializedName;

/**
 * One playlist of the add-to-playlist dialog.
 */
public class PlaylistsItem{

	@SerializedName("playlistAddToOptionRenderer")
	private PlaylistAddToOptionRenderer playlistAddToOptionRenderer;

	public PlaylistAddToOptionRenderer getPlaylistAddToOptionRenderer(){
		return playlistAddToOptionRenderer;
	}
}
