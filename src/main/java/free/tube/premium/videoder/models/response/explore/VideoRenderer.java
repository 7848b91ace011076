/*
 * Gson model for one video: its id plus its title, thumbnail and owner, each parsed into its own
 * model; a getter returns null when the answer lacks that key.
 */
package free.tube.premium.videoder.models.response.explore;

import com.google.gson.annotations.SerializedName;

/**
 * One video.
 */
public class VideoRenderer{

	@SerializedName("videoId")
	private String videoId;

	@SerializedName("title")
	private Title title;

	@SerializedName("thumbnail")
	private Thumbnail thumbnail;

	@SerializedName("ownerText")
	private OwnerText ownerText;

	public String getVideoId(){
		return videoId;
	}

	public Title getTitle(){
		return title;
	}

	public Thumbnail getThumbnail(){
		return thumbnail;
	}

	public OwnerText getOwnerText(){
		return ownerText;
	}
}
