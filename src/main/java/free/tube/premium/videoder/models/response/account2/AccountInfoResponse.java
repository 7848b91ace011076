/*
 * Top-level Gson model of a JSON response holding contents, a response context, a top bar, a
 * sidebar and a tracking string. Gson fills each field from the key named in its annotation, and
 * the getters return those objects unchanged. A key absent from the JSON leaves its field null.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

public class AccountInfoResponse{

	@SerializedName("contents")
	private Contents contents;

	@SerializedName("responseContext")
	private ResponseContext responseContext;

	@SerializedName("topbar")
	private Topbar topbar;

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("sidebar")
	private Sidebar sidebar;

	public String getTrackingParams(){
		return trackingParams;
	}

	public Contents getContents(){
		return contents;
	}

	public Sidebar getSidebar(){
		return sidebar;
	}

	public ResponseContext getResponseContext(){
		return responseContext;
	}

	public Topbar getTopbar(){
		return topbar;
	}
}
