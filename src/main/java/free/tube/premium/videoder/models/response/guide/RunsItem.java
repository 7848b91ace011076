/*
 * Gson model for one run carrying a single text string.
 */
package free.tube.premium.videoder.models.response.guide;

import com.google.gson.annotations.SerializedName;

public class RunsItem{

	@SerializedName("text")
	private String text;

	public String getText(){
		return text;
	}
}
