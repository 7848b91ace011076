/*
 * Gson model listing an expanded shelf's entries; Content reaches it, and each ItemsItem may carry
 * one VideoRenderer.
 */
package free.tube.premium.videoder.models.response.explore;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Videos of an expanded shelf.
 */
public class ExpandedShelfContentsRenderer{

	@SerializedName("items")
	private List<ItemsItem> items;

	public List<ItemsItem> getItems(){
		return items;
	}
}
