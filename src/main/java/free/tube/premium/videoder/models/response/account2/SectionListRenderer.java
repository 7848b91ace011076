/*
 * Gson model of a section list: a tracking string and a ContentsItem list, the element type
 * ItemSectionRenderer also holds; the list is null when its key is missing.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SectionListRenderer{

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("contents")
	private List<ContentsItem> contents;

	public String getTrackingParams(){
		return trackingParams;
	}

	public List<ContentsItem> getContents(){
		return contents;
	}
}
