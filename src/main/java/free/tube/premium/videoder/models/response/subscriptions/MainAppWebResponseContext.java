/*
 * Gson model for a small response context. It holds a logged-out flag and a sync id string.
 */
package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

public class MainAppWebResponseContext{

	/**
	 * Defaults to false when the key is missing from the JSON.
	 */
	@SerializedName("loggedOut")
	private boolean loggedOut;

	@SerializedName("datasyncId")
	private String datasyncId;

	public boolean isLoggedOut() {
		return loggedOut;
	}

	public String getDatasyncId() {
		return datasyncId;
	}
 
}
