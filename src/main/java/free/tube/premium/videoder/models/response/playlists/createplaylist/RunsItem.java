/*
 * Gson model of one confirmation text run; only its text key is mapped.
 */
package free.tube.premium.videoder.models.response.playlists.createplaylist;

import com.google.gson.annotations.SerializedName;

/**
 * One run of a text.
 */
public class RunsItem{

	@SerializedName("text")
	private String text;

	public String getText(){
		return text;
	}
}
