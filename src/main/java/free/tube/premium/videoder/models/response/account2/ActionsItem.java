/*
 * Gson model for one element of the list returned by SignalServiceEndpoint.getActions; each getter
 * returns what Gson set from the matching key, or null when that key is absent.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

public class ActionsItem{

	@SerializedName("openPopupAction")
	private OpenPopupAction openPopupAction;

	@SerializedName("clickTrackingParams")
	private String clickTrackingParams;

	@SerializedName("signalAction")
	private SignalAction signalAction;

	public OpenPopupAction getOpenPopupAction(){
		return openPopupAction;
	}

	public String getClickTrackingParams(){
		return clickTrackingParams;
	}

	public SignalAction getSignalAction(){
		return signalAction;
	}
}
