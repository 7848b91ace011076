/*
 * Gson model holding a video thumbnail's list of sizes, kept in the order the answer gives and not
 * sorted here.
 */
package free.tube.premium.videoder.models.response.explore;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Video thumbnail in several sizes.
 */
public class Thumbnail{

	@SerializedName("thumbnails")
	private List<ThumbnailsItem> thumbnails;

	public List<ThumbnailsItem> getThumbnails(){
		return thumbnails;
	}
}
