/*
 * A toggle entry filled by Gson. The on and off action lists use distinct element types, and the
 * label and description lines are nested objects. Every field is null when its key is absent, so
 * an empty JSON array and a missing one differ.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToggleItemRenderer{

	@SerializedName("descriptionLines")
	private List<DescriptionLinesItem> descriptionLines;

	@SerializedName("toggleOffActions")
	private List<ToggleOffActionsItem> toggleOffActions;

	@SerializedName("label")
	private Label label;

	@SerializedName("toggleOnActions")
	private List<ToggleOnActionsItem> toggleOnActions;

	public List<ToggleOffActionsItem> getToggleOffActions(){
		return toggleOffActions;
	}

	public List<DescriptionLinesItem> getDescriptionLines(){
		return descriptionLines;
	}

	public Label getLabel(){
		return label;
	}

	public List<ToggleOnActionsItem> getToggleOnActions(){
		return toggleOnActions;
	}
}
