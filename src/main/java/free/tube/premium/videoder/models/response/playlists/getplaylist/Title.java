/*
 * Gson model of a playlist name given as one plain simpleText string.
 */
package free.tube.premium.videoder.models.response.playlists.getplaylist;

import com.google.gson.annotations.SerializedName;

/**
 * Playlist name text.
 */
public class Title{

	@SerializedName("simpleText")
	private String simpleText;

	public String getSimpleText(){
		return simpleText;
	}
}
