/*
 * Gson model of a section with a Header, a tracking string and a list of ContentsItem. The getter
 * returns the list Gson built, not a copy, so changes made through it alter this object.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemSectionRenderer{

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("contents")
	private List<ContentsItem> contents;

	@SerializedName("header")
	private Header header;

	public String getTrackingParams(){
		return trackingParams;
	}

	public List<ContentsItem> getContents(){
		return contents;
	}

	public Header getHeader(){
		return header;
	}
}
