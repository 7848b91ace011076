/*
 * Gson wrapper for the relevantStateTags list; its getter returns the deserialized list field
 * itself, or null.
 */
package free.tube.premium.videoder.models.response.guide;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateTags{

	@SerializedName("relevantStateTags")
	private List<RelevantStateTagsItem> relevantStateTags;

	public List<RelevantStateTagsItem> getRelevantStateTags(){
		return relevantStateTags;
	}
}
