/*
 * Gson model of a channel name given as one plain simpleText string.
 */
package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

/**
 * Channel name text.
 */
public class FormattedTitle{

	@SerializedName("simpleText")
	private String simpleText;

	public String getSimpleText(){
		return simpleText;
	}
}
