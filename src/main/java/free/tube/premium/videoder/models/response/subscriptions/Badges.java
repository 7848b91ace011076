package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

/**
 * Badges of a guide entry; a missing key reads as false.
 */
public class Badges{

	/**
	 * This is a primitive, so callers cannot tell a missing key from an explicit false.
	 */
	@SerializedName("liveBroadcasting")
	private boolean liveBroadcasting;

	public boolean isLiveBroadcasting(){
		return liveBroadcasting;
	}
}
