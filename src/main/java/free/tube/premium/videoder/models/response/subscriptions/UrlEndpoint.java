/*
 * Gson model for a URL endpoint. It holds the url and target strings as received.
 */
package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

public class UrlEndpoint{

	@SerializedName("url")
	private String url;

	@SerializedName("target")
	private String target;

	public String getUrl() {
		return url;
	}

	public String getTarget() {
		return target;
	}
 
}
