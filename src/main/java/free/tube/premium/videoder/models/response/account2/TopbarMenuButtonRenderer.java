/*
 * Gson model of a menu-button variant held by TopbarButtonsItem. It has an Avatar, a tooltip,
 * accessibility data and a tracking string. Its MenuRequest is the same type
 * NotificationTopbarButtonRenderer uses. A missing key leaves its field null.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

public class TopbarMenuButtonRenderer{

	@SerializedName("menuRequest")
	private MenuRequest menuRequest;

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("accessibility")
	private Accessibility accessibility;

	@SerializedName("tooltip")
	private String tooltip;

	@SerializedName("avatar")
	private Avatar avatar;

	public MenuRequest getMenuRequest(){
		return menuRequest;
	}

	public String getTrackingParams(){
		return trackingParams;
	}

	public Accessibility getAccessibility(){
		return accessibility;
	}

	public String getTooltip(){
		return tooltip;
	}

	public Avatar getAvatar(){
		return avatar;
	}
}
