/*
 * Describes where an element leads, as Gson reads it. CommandMetadata and clickTrackingParams sit
 * beside four separate endpoint fields, and any of them left out of the JSON stays null. The class
 * does not require exactly one endpoint to be set, so callers test each getter. RunsItem and
 * CompactLinkRenderer both embed this type.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

public class NavigationEndpoint{

	@SerializedName("commandMetadata")
	private CommandMetadata commandMetadata;

	@SerializedName("clickTrackingParams")
	private String clickTrackingParams;

	/**
	 * Carries the url and target strings exactly as they appear in the JSON.
	 */
	@SerializedName("urlEndpoint")
	private UrlEndpoint urlEndpoint;

	@SerializedName("signOutEndpoint")
	private SignOutEndpoint signOutEndpoint;

	@SerializedName("creatorLegacyEndpoint")
	private CreatorLegacyEndpoint creatorLegacyEndpoint;

	@SerializedName("browseEndpoint")
	private BrowseEndpoint browseEndpoint;

	public CommandMetadata getCommandMetadata(){
		return commandMetadata;
	}

	public String getClickTrackingParams(){
		return clickTrackingParams;
	}

	public UrlEndpoint getUrlEndpoint(){
		return urlEndpoint;
	}

	public SignOutEndpoint getSignOutEndpoint(){
		return signOutEndpoint;
	}

	public CreatorLegacyEndpoint getCreatorLegacyEndpoint(){
		return creatorLegacyEndpoint;
	}

	public BrowseEndpoint getBrowseEndpoint(){
		return browseEndpoint;
	}
}
