/*
 * Gson model for the top of the trending answer: ExploreResponse holds it, and it leads to the
 * two-column renderer with the tabs.
 */
package free.tube.premium.videoder.models.response.explore;

import com.google.gson.annotations.SerializedName;

/**
 * Contents of the trending page.
 */
public class Contents{

	@SerializedName("twoColumnBrowseResultsRenderer")
	private TwoColumnBrowseResultsRenderer twoColumnBrowseResultsRenderer;

	public TwoColumnBrowseResultsRenderer getTwoColumnBrowseResultsRenderer(){
		return twoColumnBrowseResultsRenderer;
	}
}
