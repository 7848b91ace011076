/*
 * Gson model pairing a nested popup object with a popupType string. Both stay null when their keys
 * are absent.
 */
package free.tube.premium.videoder.models.response.playlists.createplaylist;

import com.google.gson.annotations.SerializedName;

public class OpenPopupAction{

	@SerializedName("popup")
	private Popup popup;

	@SerializedName("popupType")
	private String popupType;

	public String getPopupType(){
		return popupType;
	}

	public Popup getPopup(){
		return popup;
	}
}
