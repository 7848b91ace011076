/*
 * Gson model of command metadata. sendPost reads false when absent, and apiUrl is null when
 * absent.
 */
package free.tube.premium.videoder.models.response.playlists.getplaylist;

import com.google.gson.annotations.SerializedName;

public class WebCommandMetadata{

	@SerializedName("sendPost")
	private boolean sendPost;

	@SerializedName("apiUrl")
	private String apiUrl;

	public boolean isSendPost(){
		return sendPost;
	}

	public String getApiUrl(){
		return apiUrl;
	}
}
