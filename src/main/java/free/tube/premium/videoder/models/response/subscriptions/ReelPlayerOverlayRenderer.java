/*
 * Gson model for a reel player overlay. It holds a tracking string, a style string and a
 * navigation model string, all kept exactly as received.
 */
package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

public class ReelPlayerOverlayRenderer{

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("style")
	private String style;

	@SerializedName("reelPlayerNavigationModel")
	private String reelPlayerNavigationModel;

	public String getTrackingParams() {
		return trackingParams;
	}

	public String getStyle() {
		return style;
	}

	public String getReelPlayerNavigationModel() {
		return reelPlayerNavigationModel;
	}
 
}
