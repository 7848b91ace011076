/*
 * A service endpoint as Gson reads it. Besides commandMetadata and clickTrackingParams it has
 * three separate endpoint fields, each null when its JSON key is absent, and no rule here limits
 * how many are set. Both CompactLinkRenderer and ToggleThemeCompactLinkRenderer embed this type.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

public class ServiceEndpoint{

	@SerializedName("commandMetadata")
	private CommandMetadata commandMetadata;

	@SerializedName("getAccountSwitcherEndpoint")
	private GetAccountSwitcherEndpoint getAccountSwitcherEndpoint;

	@SerializedName("clickTrackingParams")
	private String clickTrackingParams;

	/**
	 * Its nested actions list reuses ActionsItem, so a service endpoint can carry further actions
	 * of the top-level kinds.
	 */
	@SerializedName("signalServiceEndpoint")
	private SignalServiceEndpoint signalServiceEndpoint;

	@SerializedName("channelCreationFormEndpoint")
	private ChannelCreationFormEndpoint channelCreationFormEndpoint;

	public GetAccountSwitcherEndpoint getGetAccountSwitcherEndpoint(){
		return getAccountSwitcherEndpoint;
	}

	public String getClickTrackingParams(){
		return clickTrackingParams;
	}

	public CommandMetadata getCommandMetadata(){
		return commandMetadata;
	}

	public ChannelCreationFormEndpoint getChannelCreationFormEndpoint(){
		return channelCreationFormEndpoint;
	}

	public SignalServiceEndpoint getSignalServiceEndpoint(){
		return signalServiceEndpoint;
	}
}
