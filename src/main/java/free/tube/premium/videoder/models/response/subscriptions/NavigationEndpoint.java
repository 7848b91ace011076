/*
 * Gson model for a guide entry's link; its BrowseEndpoint holds the browse id, which is the UC id
 * for a channel.
 */
package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

/**
 * Where a guide entry leads.
 */
public class NavigationEndpoint{

	@SerializedName("browseEndpoint")
	private BrowseEndpoint browseEndpoint;

	public BrowseEndpoint getBrowseEndpoint(){
		return browseEndpoint;
	}
}
