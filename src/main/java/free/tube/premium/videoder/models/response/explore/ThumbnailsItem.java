/*
 * Gson model of one thumbnail size; only its url key is mapped.
 */
package free.tube.premium.videoder.models.response.explore;

import com.google.gson.annotations.SerializedName;

/**
 * One thumbnail size.
 */
public class ThumbnailsItem{

	@SerializedName("url")
	private String url;

	public String getUrl(){
		return url;
	}
}
