/*
 * Gson model of two context values. The primitive loggedOut defaults to false when missing, while
 * datasyncId defaults to null.
 */
package free.tube.premium.videoder.models.response.playlists.getplaylist;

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
