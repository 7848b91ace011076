/*
 * Root Gson model for the playlists reply: a contents list, a responseContext object and a
 * trackingParams string. Absent keys leave these null, so a reply without contents gives a null
 * list rather than an empty one.
 */
package free.tube.premium.videoder.models.response.playlists.getplaylist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrivatePlaylistsResponse{

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("responseContext")
	private ResponseContext responseContext;

	@SerializedName("contents")
	private List<ContentsItem> contents;

	public String getTrackingParams(){
		return trackingParams;
	}

	public List<ContentsItem> getContents(){
		return contents;
	}

	public ResponseContext getResponseContext(){
		return responseContext;
	}
}
