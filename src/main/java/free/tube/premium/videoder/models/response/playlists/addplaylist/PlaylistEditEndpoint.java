/*
 * Gson model holding a playlist id, a params string and a list of ActionsItem entries, the same
 * element type that AddToPlaylistResponse uses for its actions.
 */
package free.tube.premium.videoder.models.response.playlists.addplaylist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaylistEditEndpoint{

	@SerializedName("playlistId")
	private String playlistId;

	@SerializedName("params")
	private String params;

	@SerializedName("actions")
	private List<ActionsItem> actions;

	public String getPlaylistId(){
		return playlistId;
	}

	public String getParams(){
		return params;
	}

	public List<ActionsItem> getActions(){
		return actions;
	}
}
