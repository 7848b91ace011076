/*
 * Root Gson model for the create-playlist reply, from which the nested ActionsItem and
 * ResponseContext objects hang. playlistId and trackingParams are plain strings. Any field absent
 * from the JSON, including the actions list, stays null, so check for null before use.
 */
package free.tube.premium.videoder.models.response.playlists.createplaylist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateNewPlaylistResponse{

	@SerializedName("playlistId")
	private String playlistId;

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("responseContext")
	private ResponseContext responseContext;

	@SerializedName("actions")
	private List<ActionsItem> actions;

	public String getPlaylistId(){
		return playlistId;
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
}
