/*
 * Gson model that unwraps the add edit into its playlistEditEndpoint;
 * RemoveFromPlaylistServiceEndpoint unwraps the remove edit the same way.
 */
package free.tube.premium.videoder.models.response.playlists.getplaylist;

import com.google.gson.annotations.SerializedName;

/**
 * Edit that adds the selected videos.
 */
public class AddToPlaylistServiceEndpoint{

	@SerializedName("playlistEditEndpoint")
	private PlaylistEditEndpoint playlistEditEndpoint;

	public PlaylistEditEndpoint getPlaylistEditEndpoint(){
		return playlistEditEndpoint;
	}
}
