/*
 * Gson model for a collapsible guide entry. It holds a collapser item, an expander item and the
 * expandable entries, and those entries are ItemsItem objects, so the structure can nest back into
 * the same item type.
 */
package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuideCollapsibleEntryRenderer{

	@SerializedName("collapserItem")
	private CollapserItem collapserItem;

	@SerializedName("expanderItem")
	private ExpanderItem expanderItem;

	/**
	 * Null rather than empty when the key is missing, so callers must check before iterating.
	 */
	@SerializedName("expandableItems")
	private List<ItemsItem> expandableItems;

	public CollapserItem getCollapserItem() {
		return collapserItem;
	}

	public ExpanderItem getExpanderItem() {
		return expanderItem;
	}

	public List<ItemsItem> getExpandableItems() {
		return expandableItems;
	}
 
}
