/*
 * Gson model of a notification: tracking params, a nested response text object and a nested action
 * button, each read from its annotated key and null if that key is absent.
 */
package free.tube.premium.videoder.models.response.playlists.addplaylist;

import com.google.gson.annotations.SerializedName;

public class NotificationActionRenderer{

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("responseText")
	private ResponseText responseText;

	@SerializedName("actionButton")
	private ActionButton actionButton;

	public String getTrackingParams(){
		return trackingParams;
	}

	public ResponseText getResponseText(){
		return responseText;
	}

	public ActionButton getActionButton(){
		return actionButton;
	}
}
