/*
 * Gson data holder for one entry of an actions list. It keeps a tracking string, a signal action
 * and a feedback action, and each stays null when its key is absent from the parsed JSON.
 */
package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

public class ActionsItem{

	@SerializedName("clickTrackingParams")
	private String clickTrackingParams;

	@SerializedName("signalAction")
	private SignalAction signalAction;

	@SerializedName("sendFeedbackAction")
	private SendFeedbackAction sendFeedbackAction;

	public String getClickTrackingParams() {
		return clickTrackingParams;
	}

	public SignalAction getSignalAction() {
		return signalAction;
	}

	public SendFeedbackAction getSendFeedbackAction() {
		return sendFeedbackAction;
	}
 
}
