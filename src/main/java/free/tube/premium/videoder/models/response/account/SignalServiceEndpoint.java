/*
 * Pairs a signal string with a list of ActionsItem, the same element type AccountResponse uses at
 * the top level.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignalServiceEndpoint{

	@SerializedName("signal")
	private String signal;

	@SerializedName("actions")
	private List<ActionsItem> actions;

	public String getSignal(){
		return signal;
	}

	public List<ActionsItem> getActions(){
		return actions;
	}
}
