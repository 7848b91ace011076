/*
 * Gson model of a response holding a list of playlist edit results, a response context, tracking
 * params, a list of ActionsItem entries and a status string. Gson fills each private field from
 * its annotated key, and the getters only return them, so an absent key yields null.
 */
package free.tube.premium.videoder.models.response.playlists.addplaylist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddToPlaylistResponse{

	@SerializedName("playlistEditResults")
	private List<PlaylistEditResultsItem> playlistEditResults;

	@SerializedName("responseContext")
	private ResponseContext responseContext;

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("actions")
	private List<ActionsItem> actions;

	@SerializedName("status")
	private String status;

	public List<PlaylistEditResultsItem> getPlaylistEditResults(){
		return playlistEditResults;
	}

	public String getTrackingParams(){
		return trackingParams;
	}

	public ResponseContext getResponseContext(){
		return responseContext;
	}

	public List<ActionsItem> getActions(){
		return actions;
	}

	public String getStatus(){
		return status;
	}
}
