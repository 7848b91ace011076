/*
 * Gson model with an apiUrl string and a sendPost flag, the flag false when the JSON omits it.
 */
package free.tube.premium.videoder.models.response.playlists.addplaylist;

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
