/*
 * Gson model of one expanded-shelf entry; getVideoRenderer returns null when the entry has no
 * videoRenderer key.
 */
package free.tube.premium.videoder.models.response.explore;

import com.google.gson.annotations.SerializedName;

/**
 * One shelf entry.
 */
public class ItemsItem{

	@SerializedName("videoRenderer")
	private VideoRenderer videoRenderer;

	public VideoRenderer getVideoRenderer(){
		return videoRenderer;
	}
}
