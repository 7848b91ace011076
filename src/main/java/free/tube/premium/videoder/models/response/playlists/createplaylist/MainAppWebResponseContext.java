/*
 * Gson model of two context values. loggedOut is a primitive, so an absent key reads as false,
 * which cannot be told apart from an explicit false.
 */
package free.tube.premium.videoder.models.response.playlists.createplaylist;

import com.google.gson.annotations.SerializedName;

public class MainAppWebResponseContext{

	@SerializedName("datasyncId")
	private String datasyncId;

	@SerializedName("loggedOut")
	private boolean loggedOut;

	public boolean isLoggedOut(){
		return loggedOut;
	}

	public String getDatasyncId(){
		return datasyncId;
	}
}
