/*
 * Gson model holding the account's display name, read from the simpleText key.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

/**
 * Account name text.
 */
public class AccountName{

	@SerializedName("simpleText")
	private String simpleText;

	public String getSimpleText(){
		return simpleText;
	}
}
