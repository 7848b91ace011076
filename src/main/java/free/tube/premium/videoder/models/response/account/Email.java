/*
 * Gson model holding the account's e-mail address, read from the simpleText key.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

/**
 * Account e-mail text.
 */
public class Email{

	@SerializedName("simpleText")
	private String simpleText;

	public String getSimpleText(){
		return simpleText;
	}
}
