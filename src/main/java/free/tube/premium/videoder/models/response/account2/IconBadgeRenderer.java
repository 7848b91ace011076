/*
 * Gson model of a badge with an entity-key string, a tracking string and an Icon; together with
 * Icon.getIconBadgeRenderer it forms a recursive pair that Gson follows as deep as the JSON nests.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

public class IconBadgeRenderer{

	@SerializedName("iconBadgeEntityKey")
	private String iconBadgeEntityKey;

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("icon")
	private Icon icon;

	public String getIconBadgeEntityKey(){
		return iconBadgeEntityKey;
	}

	public String getTrackingParams(){
		return trackingParams;
	}

	public Icon getIcon(){
		return icon;
	}
}
