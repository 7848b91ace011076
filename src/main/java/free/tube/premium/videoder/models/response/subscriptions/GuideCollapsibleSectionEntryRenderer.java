/*
 * Gson model for a collapsible guide section. It holds a header entry, collapser and expander
 * icons, and a list of section items that each wrap a plain or a downloads entry; every field is
 * set only by reflection and has no setter.
 */
package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuideCollapsibleSectionEntryRenderer{

	@SerializedName("collapserIcon")
	private CollapserIcon collapserIcon;

	@SerializedName("sectionItems")
	private List<SectionItemsItem> sectionItems;

	@SerializedName("headerEntry")
	private HeaderEntry headerEntry;

	/**
	 * Kept as raw strings exactly as received; nothing here parses or checks them.
	 */
	@SerializedName("handlerDatas")
	private List<String> handlerDatas;

	@SerializedName("expanderIcon")
	private ExpanderIcon expanderIcon;

	public CollapserIcon getCollapserIcon() {
		return collapserIcon;
	}

	public List<SectionItemsItem> getSectionItems() {
		return sectionItems;
	}

	public HeaderEntry getHeaderEntry() {
		return headerEntry;
	}

	public List<String> getHandlerDatas() {
		return handlerDatas;
	}

	public ExpanderIcon getExpanderIcon() {
		return expanderIcon;
	}
 
}
