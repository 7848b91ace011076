/*
 * Gson model pairing a trackingParams string with a nested responseText object. Either getter
 * returns null when the JSON lacks that key.
 */
package free.tube.premium.videoder.models.response.playlists.createplaylist;

import com.google.gson.annotations.SerializedName;

public class NotificationActionRenderer{

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("responseText")
	private ResponseText responseText;

	public String getTrackingParams(){
		return trackingParams;
	}

	public ResponseText getResponseText(){
		return responseText;
	}
}
