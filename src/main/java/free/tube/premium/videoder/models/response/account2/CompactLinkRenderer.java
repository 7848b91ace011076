/*
 * Gson model of a link entry with a Title, a style string, a tracking string and a
 * NavigationEndpoint. Any field whose key is missing stays null, so check before reading nested
 * objects.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

public class CompactLinkRenderer{

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("style")
	private String style;

	@SerializedName("title")
	private Title title;

	@SerializedName("navigationEndpoint")
	private NavigationEndpoint navigationEndpoint;

	public String getTrackingParams(){
		return trackingParams;
	}

	public String getStyle(){
		return style;
	}

	public Title getTitle(){
		return title;
	}

	public NavigationEndpoint getNavigationEndpoint(){
		return navigationEndpoint;
	}
}
