package free.tube.premium.videoder.models.response.explore;

import com.google.gson.annotations.SerializedName;

/**
 * Browse target; for a channel the UC id.
 */
public class BrowseEndpoint{

	/**
	 * Null when the answer has no browseId key; there is no default value.
	 */
	@SerializedName("browseId")
	private String browseId;

	public String getBrowseId(){
		return browseId;
	}
}
