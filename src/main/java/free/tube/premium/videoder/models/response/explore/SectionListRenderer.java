/*
 * Gson model for a tab's section list; its entries are ContentsItem, the same type
 * ItemSectionRenderer uses for nested entries.
 */
package free.tube.premium.videoder.models.response.explore;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sections of a trending tab.
 */
public class SectionListRenderer{

	@SerializedName("contents")
	private List<ContentsItem> contents;

	public List<ContentsItem> getContents(){
		return contents;
	}
}
