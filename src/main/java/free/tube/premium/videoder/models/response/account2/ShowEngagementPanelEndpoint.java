/*
 * Gson model of an endpoint carrying an Identifier, presentation configs and a global
 * configuration. Its Identifier is the same type EngagementPanelSectionListRenderer holds. Each
 * field is null when its key is missing from the JSON.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

public class ShowEngagementPanelEndpoint{

	@SerializedName("identifier")
	private Identifier identifier;

	@SerializedName("engagementPanelPresentationConfigs")
	private EngagementPanelPresentationConfigs engagementPanelPresentationConfigs;

	@SerializedName("globalConfiguration")
	private GlobalConfiguration globalConfiguration;

	public Identifier getIdentifier(){
		return identifier;
	}

	public EngagementPanelPresentationConfigs getEngagementPanelPresentationConfigs(){
		return engagementPanelPresentationConfigs;
	}

	public GlobalConfiguration getGlobalConfiguration(){
		return globalConfiguration;
	}
}
