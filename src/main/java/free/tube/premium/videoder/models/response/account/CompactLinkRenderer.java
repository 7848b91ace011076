/*
 * A compact link entry filled by Gson. It can carry both a navigationEndpoint and a
 * serviceEndpoint, and either may be null depending on the JSON; nothing in this class picks which
 * one a caller should follow, so callers must check both.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

public class CompactLinkRenderer{

	@SerializedName("icon")
	private Icon icon;

	@SerializedName("navigationEndpoint")
	private NavigationEndpoint navigationEndpoint;

	/**
	 * SecondaryIcon and ServiceEndpoint are the same types that ToggleThemeCompactLinkRenderer
	 * uses.
	 */
	@SerializedName("secondaryIcon")
	private SecondaryIcon secondaryIcon;

	@SerializedName("serviceEndpoint")
	private ServiceEndpoint serviceEndpoint;

	@SerializedName("subtitle")
	private Subtitle subtitle;

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("title")
	private Title title;

	@SerializedName("style")
	private String style;

	public String getTrackingParams(){
		return trackingParams;
	}

	public Icon getIcon(){
		return icon;
	}

	public Title getTitle(){
		return title;
	}

	public NavigationEndpoint getNavigationEndpoint(){
		return navigationEndpoint;
	}

	public SecondaryIcon getSecondaryIcon(){
		return secondaryIcon;
	}

	public ServiceEndpoint getServiceEndpoint(){
		return serviceEndpoint;
	}

	public Subtitle getSubtitle(){
		return subtitle;
	}

	public String getStyle(){
		return style;
	}
}
