/*
 * Gson model of one element in a create-playlist response's actions list. Each object field is set
 * only when its JSON key is present and is otherwise null, so callers check which getter returns
 * non-null to learn which action the entry holds. clickTrackingParams is an opaque string.
 */
package free.tube.premium.videoder.models.response.playlists.createplaylist;

import com.google.gson.annotations.SerializedName;

public class ActionsItem{

	@SerializedName("clickTrackingParams")
	private String clickTrackingParams;

	@SerializedName("runAttestationCommand")
	private RunAttestationCommand runAttestationCommand;

	@SerializedName("openPopupAction")
	private OpenPopupAction openPopupAction;

	@SerializedName("addToGuideSectionAction")
	private AddToGuideSectionAction addToGuideSectionAction;

	public String getClickTrackingParams(){
		return clickTrackingParams;
	}

	public RunAttestationCommand getRunAttestationCommand(){
		return runAttestationCommand;
	}

	public OpenPopupAction getOpenPopupAction(){
		return openPopupAction;
	}

	public AddToGuideSectionAction getAddToGuideSectionAction(){
		return addToGuideSectionAction;
	}
}
