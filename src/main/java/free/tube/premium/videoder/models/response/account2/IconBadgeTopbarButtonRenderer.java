/*
 * Gson model of one button variant held by TopbarButtonsItem. It carries an Icon, a tooltip and
 * accessibility data, plus an OnClick, an entity-key string and a tracking string. Each field
 * mirrors the JSON key in its annotation, and a missing key leaves its field null. Its Icon can in
 * turn contain an IconBadgeRenderer with its own entity key.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

public class IconBadgeTopbarButtonRenderer{

	@SerializedName("onClick")
	private OnClick onClick;

	@SerializedName("iconBadgeEntityKey")
	private String iconBadgeEntityKey;

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("accessibilityData")
	private AccessibilityData accessibilityData;

	@SerializedName("icon")
	private Icon icon;

	@SerializedName("tooltip")
	private String tooltip;

	public OnClick getOnClick(){
		return onClick;
	}

	public String getIconBadgeEntityKey(){
		return iconBadgeEntityKey;
	}

	public String getTrackingParams(){
		return trackingParams;
	}

	public AccessibilityData getAccessibilityData(){
		return accessibilityData;
	}

	public Icon getIcon(){
		return icon;
	}

	public String getTooltip(){
		return tooltip;
	}
}
