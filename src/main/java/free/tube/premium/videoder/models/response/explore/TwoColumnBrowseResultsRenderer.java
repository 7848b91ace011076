package free.tube.premium.videoder.models.response.explore;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tabs of the trending page, one per category.
 */
public class TwoColumnBrowseResultsRenderer{

	@SerializedName("tabs")
	private List<TabsItem> tabs;

	public List<TabsItem> getTabs(){
		return tabs;
	}
}
