/*
 * Gson model pairing a playlistId with a list of actions. Both are null if their keys are missing.
 */
package free.tube.premium.videoder.models.response.playlists.getplaylist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaylistEditEndpoint{

	@SerializedName("playlistId")
	private String playlistId;

	@SerializedName("actions")
	private List<ActionsItem> actions;

	public String getPlaylistId(){
		return playlistId;
	}

	public List<ActionsItem> getActions(){
		return actions;
	}
}
