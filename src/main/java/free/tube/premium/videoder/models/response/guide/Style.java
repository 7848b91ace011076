/*
 * Gson model holding one style value as a string.
 */
package free.tube.premium.videoder.models.response.guide;

import com.google.gson.annotations.SerializedName;

public class Style{

	@SerializedName("value")
	private String value;

	public String getValue(){
		return value;
	}
}
