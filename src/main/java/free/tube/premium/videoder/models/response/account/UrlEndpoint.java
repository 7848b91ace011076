/*
 * Url and target kept as raw strings from the JSON; nothing here checks them.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

public class UrlEndpoint{

	@SerializedName("url")
	private String url;

	@SerializedName("target")
	private String target;

	public String getUrl(){
		return url;
	}

	public String getTarget(){
		return target;
	}
}
