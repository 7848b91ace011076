/*
 * Gson model holding a channel avatar's list of sizes, each a ThumbnailsItem with its url.
 */
package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Channel avatar in several sizes.
 */
public class Thumbnail{

	@SerializedName("thumbnails")
	private List<ThumbnailsItem> thumbnails;

	public List<ThumbnailsItem> getThumbnails(){
		return thumbnails;
	}
}
