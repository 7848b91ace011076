/*
 * Gson model of the account overview page contents. It holds the twoColumnBrowseResultsRenderer
 * object, and the getter returns null when the response lacks that key.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

/**
 * Contents of the account overview page.
 */
public class Contents{

	@SerializedName("twoColumnBrowseResultsRenderer")
	private TwoColumnBrowseResultsRenderer twoColumnBrowseResultsRenderer;

	public TwoColumnBrowseResultsRenderer getTwoColumnBrowseResultsRenderer(){
		return twoColumnBrowseResultsRenderer;
	}
}
