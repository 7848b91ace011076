/*
 * Settings link model from Gson: command metadata, a raw click tracking string and an application
 * settings endpoint, each null when absent.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

public class SettingsEndpoint{

	@SerializedName("commandMetadata")
	private CommandMetadata commandMetadata;

	@SerializedName("clickTrackingParams")
	private String clickTrackingParams;

	@SerializedName("applicationSettingsEndpoint")
	private ApplicationSettingsEndpoint applicationSettingsEndpoint;

	public CommandMetadata getCommandMetadata(){
		return commandMetadata;
	}

	public String getClickTrackingParams(){
		return clickTrackingParams;
	}

	public ApplicationSettingsEndpoint getApplicationSettingsEndpoint(){
		return applicationSettingsEndpoint;
	}
}
