/*
 * Gson model of the account menu popup. The getter returns the multiPageMenuRenderer object, or
 * null when the key is absent.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

/**
 * Popup of the account menu.
 */
public class Popup{

	@SerializedName("multiPageMenuRenderer")
	private MultiPageMenuRenderer multiPageMenuRenderer;

	public MultiPageMenuRenderer getMultiPageMenuRenderer(){
		return multiPageMenuRenderer;
	}
}
