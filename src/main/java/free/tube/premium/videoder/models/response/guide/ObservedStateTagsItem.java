/*
 * Gson-mapped pair of an instruction string and an int state tag, which stays 0 when its key is
 * absent.
 */
package free.tube.premium.videoder.models.response.guide;

import com.google.gson.annotations.SerializedName;

public class ObservedStateTagsItem{

	@SerializedName("instruction")
	private String instruction;

	@SerializedName("stateTag")
	private int stateTag;

	public String getInstruction(){
		return instruction;
	}

	public int getStateTag(){
		return stateTag;
	}
}
