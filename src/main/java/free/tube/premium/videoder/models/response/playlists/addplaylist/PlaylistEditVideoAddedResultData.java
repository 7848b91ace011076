/*
 * Gson model with two strings, videoId and setVideoId, each null if missing from the JSON.
 */
package free.tube.premium.videoder.models.response.playlists.addplaylist;

import com.google.gson.annotations.SerializedName;

public class PlaylistEditVideoAddedResultData{

	@SerializedName("setVideoId")
	private String setVideoId;

	@SerializedName("videoId")
	private String videoId;

	public String getVideoId(){
		return videoId;
	}

	public String getSetVideoId(){
		return setVideoId;
	}
}
