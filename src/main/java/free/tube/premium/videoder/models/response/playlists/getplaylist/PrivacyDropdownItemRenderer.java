/*
 * Gson model of one privacy dropdown option: nested label, description, icon and accessibility
 * objects, plus a numeric value and a selected flag.
 */
package free.tube.premium.videoder.models.response.playlists.getplaylist;

import com.google.gson.annotations.SerializedName;

public class PrivacyDropdownItemRenderer{

	/**
	 * A primitive int, so a missing key reads as 0, and a fractional or non-numeric JSON value
	 * makes Gson fail while parsing.
	 */
	@SerializedName("int32Value")
	private int int32Value;

	@SerializedName("icon")
	private Icon icon;

	@SerializedName("accessibility")
	private Accessibility accessibility;

	@SerializedName("label")
	private Label label;

	@SerializedName("description")
	private Description description;

	/**
	 * A missing key leaves this false, and its getter is named isIsSelected.
	 */
	@SerializedName("isSelected")
	private boolean isSelected;

	public Accessibility getAccessibility(){
		return accessibility;
	}

	public Icon getIcon(){
		return icon;
	}

	public boolean isIsSelected(){
		return isSelected;
	}

	public Description getDescription(){
		return description;
	}

	public int getInt32Value(){
		return int32Value;
	}

	public Label getLabel(){
		return label;
	}
}
