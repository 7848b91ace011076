/*
 * Gson model of an icon: a type string plus an optional IconBadgeRenderer, which itself holds an
 * Icon, so the two types nest.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

public class Icon{

	@SerializedName("iconType")
	private String iconType;

	@SerializedName("iconBadgeRenderer")
	private IconBadgeRenderer iconBadgeRenderer;

	public String getIconType(){
		return iconType;
	}

	public IconBadgeRenderer getIconBadgeRenderer(){
		return iconBadgeRenderer;
	}
}
