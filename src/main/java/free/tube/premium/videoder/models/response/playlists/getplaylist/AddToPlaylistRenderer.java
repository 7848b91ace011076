/*
 * Gson model listing playlist items alongside a list of actions. Either list is null when its JSON
 * key is absent, so check for null before iterating.
 */
package free.tube.premium.videoder.models.response.playlists.getplaylist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddToPlaylistRenderer{

	@SerializedName("playlists")
	private List<PlaylistsItem> playlists;

	@SerializedName("actions")
	private List<ActionsItem> actions;

	public List<PlaylistsItem> getPlaylists(){
		return playlists;
	}

	public List<ActionsItem> getActions(){
		return actions;
	}
}
