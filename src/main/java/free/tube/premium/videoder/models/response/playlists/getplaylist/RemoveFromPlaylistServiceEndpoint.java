/*
 * Gson model that unwraps the remove edit into its playlistEditEndpoint, the same type
 * AddToPlaylistServiceEndpoint uses for adding.
 */
package free.tube.premium.videoder.models.response.playlists.getplaylist;

import com.google.gson.annotations.SerializedName;

/**
 * Edit that removes the selected videos.
 */
public class RemoveFromPlaylistServiceEndpoint{

	@SerializedName("playlistEditEndpoint")
	private PlaylistEditEndpoint playlistEditEndpoint;

	public PlaylistEditEndpoint getPlaylistEditEndpoint(){
		return playlistEditEndpoint;
	}
}
