package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a signal endpoint. It holds a signal string and the list of ActionsItem entries
 * attached to it.
 */
public class SignalServiceEndpoint{

	@SerializedName("actions")
	private List<ActionsItem> actions;

	@SerializedName("signal")
	private String signal;

	public String getSignal() {
		return signal;
	}

	public List<ActionsItem> getActions() {
		return actions;
	}
 
}
