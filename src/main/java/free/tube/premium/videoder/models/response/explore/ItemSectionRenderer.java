/*
 * Gson model for a section's entries, each a ContentsItem that may itself hold a shelf or a nested
 * section.
 */
package free.tube.premium.videoder.models.response.explore;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Items of one section.
 */
public class ItemSectionRenderer{

	@SerializedName("contents")
	private List<ContentsItem> contents;

	public List<ContentsItem> getContents(){
		return contents;
	}
}
