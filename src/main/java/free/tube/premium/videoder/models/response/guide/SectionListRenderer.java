/*
 * Gson model for a section list: a tracking-params string plus a list of content items, either one
 * null if its key is absent.
 */
package free.tube.premium.videoder.models.response.guide;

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
