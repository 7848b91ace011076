/*
 * One menu section: its items list keeps the JSON order and is null when the key is missing, so
 * check before iterating.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiPageMenuSectionRenderer{

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("items")
	private List<ItemsItem> items;

	public String getTrackingParams(){
		return trackingParams;
	}

	public List<ItemsItem> getItems(){
		return items;
	}
}
