package free.tube.premium.videoder.models.response.explore;

import com.google.gson.annotations.SerializedName;

/**
 * Browse answer for a trending category.
 */
public class ExploreResponse{

	/**
	 * Root of the tree. It is null when the answer has no contents key.
	 */
	@SerializedName("contents")
	private Contents contents;

	public Contents getContents(){
		return contents;
	}
}
