/*
 * Gson model that maps the "tabs" array of the account overview answer to a list of TabsItem.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tabs of the account overview page.
 */
public class TwoColumnBrowseResultsRenderer{

	@SerializedName("tabs")
	private List<TabsItem> tabs;

	public List<TabsItem> getTabs(){
		return tabs;
	}
}
