/*
 * Gson model of one top-bar entry with four renderer fields: menu button, icon-badge button,
 * notification button and plain button. Gson fills only those whose keys appear in the JSON
 * object, and nothing here limits an entry to one of them. Callers test each getter for null to
 * find what the entry holds.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

public class TopbarButtonsItem{

	@SerializedName("topbarMenuButtonRenderer")
	private TopbarMenuButtonRenderer topbarMenuButtonRenderer;

	@SerializedName("iconBadgeTopbarButtonRenderer")
	private IconBadgeTopbarButtonRenderer iconBadgeTopbarButtonRenderer;

	@SerializedName("notificationTopbarButtonRenderer")
	private NotificationTopbarButtonRenderer notificationTopbarButtonRenderer;

	@SerializedName("buttonRenderer")
	private ButtonRenderer buttonRenderer;

	public TopbarMenuButtonRenderer getTopbarMenuButtonRenderer(){
		return topbarMenuButtonRenderer;
	}

	public IconBadgeTopbarButtonRenderer getIconBadgeTopbarButtonRenderer(){
		return iconBadgeTopbarButtonRenderer;
	}

	public NotificationTopbarButtonRenderer getNotificationTopbarButtonRenderer(){
		return notificationTopbarButtonRenderer;
	}


	public ButtonRenderer getButtonRenderer(){
		return buttonRenderer;
	}
}
