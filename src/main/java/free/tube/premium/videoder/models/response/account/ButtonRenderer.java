/*
 * Button model filled by Gson from the JSON keys in @SerializedName; object and string fields stay
 * null when their key is absent.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

public class ButtonRenderer{

	@SerializedName("icon")
	private Icon icon;

	/**
	 * Primitive boolean, so when the JSON omits isDisabled Gson leaves it false, and a missing key
	 * cannot be told apart from an explicit false.
	 */
	@SerializedName("isDisabled")
	private boolean isDisabled;

	/**
	 * Size and style stay raw strings; no set of allowed values is checked here.
	 */
	@SerializedName("size")
	private String size;

	@SerializedName("accessibilityData")
	private AccessibilityData accessibilityData;

	@SerializedName("style")
	private String style;

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("accessibility")
	private Accessibility accessibility;

	public String getTrackingParams(){
		return trackingParams;
	}

	public String getSize(){
		return size;
	}

	public Accessibility getAccessibility(){
		return accessibility;
	}

	public AccessibilityData getAccessibilityData(){
		return accessibilityData;
	}

	public Icon getIcon(){
		return icon;
	}

	public String getStyle(){
		return style;
	}

	/**
	 * The getter keeps the field's is prefix, giving the doubled name isIsDisabled.
	 */
	public boolean isIsDisabled(){
		return isDisabled;
	}
}
