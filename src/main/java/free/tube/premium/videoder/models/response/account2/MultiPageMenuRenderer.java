/*
 * Gson model of a menu with a style string, a tracking string and a showLoadingSpinner flag; as a
 * primitive, the flag reads false when its key is absent.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

public class MultiPageMenuRenderer{

	@SerializedName("showLoadingSpinner")
	private boolean showLoadingSpinner;

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("style")
	private String style;

	public String getTrackingParams(){
		return trackingParams;
	}

	public String getStyle(){
		return style;
	}

	public boolean isShowLoadingSpinner(){
		return showLoadingSpinner;
	}
}
