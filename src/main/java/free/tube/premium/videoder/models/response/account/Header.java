/*
 * Gson model of the account menu header. The active account's details sit under
 * activeAccountHeaderRenderer, and the getter returns null when that key is missing.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

/**
 * Header of the account menu.
 */
public class Header{

	@SerializedName("activeAccountHeaderRenderer")
	private ActiveAccountHeaderRenderer activeAccountHeaderRenderer;

	public ActiveAccountHeaderRenderer getActiveAccountHeaderRenderer(){
		return activeAccountHeaderRenderer;
	}
}
