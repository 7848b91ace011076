/*
 * Gson model for the popup in a playlist-add answer; only notificationActionRenderer is mapped,
 * and its getter returns null when the key is absent.
 */
package free.tube.premium.videoder.models.response.playlists.addplaylist;

import com.google.gson.annotations.SerializedName;

/**
 * Popup shown after the edit.
 */
public class Popup{

	@SerializedName("notificationActionRenderer")
	private NotificationActionRenderer notificationActionRenderer;

	public NotificationActionRenderer getNotificationActionRenderer(){
		return notificationActionRenderer;
	}
}
