/*
 * Gson model for a titled guide section. Its items are ItemsItem objects, which can in turn carry
 * further section renderers, so the guide forms a tree.
 */
package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuideSectionRenderer{

	@SerializedName("items")
	private List<ItemsItem> items;

	@SerializedName("formattedTitle")
	private FormattedTitle formattedTitle;

	@SerializedName("trackingParams")
	private String trackingParams;

	public String getTrackingParams() {
		return trackingParams;
	}

	public List<ItemsItem> getItems() {
		return items;
	}

	public FormattedTitle getFormattedTitle() {
		return formattedTitle;
	}
 
}
