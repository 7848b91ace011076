/*
 * Gson model of one avatar size; only its url key is mapped.
 */
package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

/**
 * One avatar size.
 */
public class ThumbnailsItem{

	@SerializedName("url")
	private String url;

	public String getUrl(){
		return url;
	}
}
