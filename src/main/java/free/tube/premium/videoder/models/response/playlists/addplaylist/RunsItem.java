package free.tube.premium.videoder.models.response.playlists.addplaylist;

import com.google.gson.annotations.SerializedName;

/**
 * One run of a text.
 */
public class RunsItem{

	/**
	 * Holds text only; this model declares no link for a run.
	 */
	@SerializedName("text")
	private String text;

	public String getText(){
		return text;
	}
}
