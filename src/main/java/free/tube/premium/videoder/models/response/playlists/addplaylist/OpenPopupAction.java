/*
 * Gson model of a popup action: a popup type string, the nested popup and a duration hint.
 */
package free.tube.premium.videoder.models.response.playlists.addplaylist;

import com.google.gson.annotations.SerializedName;

public class OpenPopupAction{

	@SerializedName("popupType")
	private String popupType;

	@SerializedName("popup")
	private Popup popup;

	/**
	 * Reads as 0 when the JSON lacks durationHintMs.
	 */
	@SerializedName("durationHintMs")
	private int durationHintMs;

	public String getPopupType(){
		return popupType;
	}

	public Popup getPopup(){
		return popup;
	}

	public int getDurationHintMs(){
		return durationHintMs;
	}
}
