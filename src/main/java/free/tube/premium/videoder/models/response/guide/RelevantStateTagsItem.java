/*
 * Gson-mapped entry pairing a state tag number with the onStateTagModified string; a missing
 * stateTag key reads as 0.
 */
package free.tube.premium.videoder.models.response.guide;

import com.google.gson.annotations.SerializedName;

public class RelevantStateTagsItem{

	@SerializedName("onStateTagModified")
	private String onStateTagModified;

	@SerializedName("stateTag")
	private int stateTag;

	public String getOnStateTagModified(){
		return onStateTagModified;
	}

	public int getStateTag(){
		return stateTag;
	}
}
