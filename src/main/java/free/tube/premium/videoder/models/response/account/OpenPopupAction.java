/*
 * Popup action read by Gson: popupType stays a raw string and the body is a nested Popup object,
 * each null when absent.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

public class OpenPopupAction{

	@SerializedName("popupType")
	private String popupType;

	@SerializedName("popup")
	private Popup popup;

	public String getPopupType(){
		return popupType;
	}

	public Popup getPopup(){
		return popup;
	}
}
