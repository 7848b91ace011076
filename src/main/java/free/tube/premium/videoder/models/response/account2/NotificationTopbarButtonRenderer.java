/*
 * Gson model of a button variant held by TopbarButtonsItem that carries a notification count. It
 * has display fields (Icon, tooltip, style, accessibility), a MenuRequest, an
 * UpdateUnseenCountEndpoint and a list of handler strings. A missing key leaves an object field
 * null.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationTopbarButtonRenderer{

	@SerializedName("updateUnseenCountEndpoint")
	private UpdateUnseenCountEndpoint updateUnseenCountEndpoint;

	@SerializedName("menuRequest")
	private MenuRequest menuRequest;

	/**
	 * Plain strings taken from the JSON array in order; null if the key is missing, an empty list
	 * if the array is empty.
	 */
	@SerializedName("handlerDatas")
	private List<String> handlerDatas;

	@SerializedName("accessibility")
	private Accessibility accessibility;

	/**
	 * Primitive int, so an absent key yields 0, the same as a real count of zero; a JSON number
	 * outside int range makes Gson fail the whole parse.
	 */
	@SerializedName("notificationCount")
	private int notificationCount;

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("icon")
	private Icon icon;

	@SerializedName("tooltip")
	private String tooltip;

	@SerializedName("style")
	private String style;

	public MenuRequest getMenuRequest(){
		return menuRequest;
	}

	public String getTrackingParams(){
		return trackingParams;
	}

	public Accessibility getAccessibility(){
		return accessibility;
	}

	public int getNotificationCount(){
		return notificationCount;
	}

	public Icon getIcon(){
		return icon;
	}

	public String getTooltip(){
		return tooltip;
	}

	public String getStyle(){
		return style;
	}

	public List<String> getHandlerDatas(){
		return handlerDatas;
	}

	public UpdateUnseenCountEndpoint getUpdateUnseenCountEndpoint(){
		return updateUnseenCountEndpoint;
	}
}
