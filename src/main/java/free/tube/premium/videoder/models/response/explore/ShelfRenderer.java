/*
 * Gson model for a shelf; its Content carries the expanded shelf that lists the videos.
 */
package free.tube.premium.videoder.models.response.explore;

import com.google.gson.annotations.SerializedName;

/**
 * A shelf of videos.
 */
public class ShelfRenderer{

	@SerializedName("content")
	private Content content;

	public Content getContent(){
		return content;
	}
}
