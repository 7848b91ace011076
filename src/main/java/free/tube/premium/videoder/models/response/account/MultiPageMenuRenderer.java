/*
 * Root of a multi-page menu as Gson reads it: a header, a style string and a sections list kept in
 * the JSON array's order. Sections is null rather than empty when the key is absent.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiPageMenuRenderer{

	@SerializedName("header")
	private Header header;

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("sections")
	private List<SectionsItem> sections;

	@SerializedName("style")
	private String style;

	public String getTrackingParams(){
		return trackingParams;
	}

	public Header getHeader(){
		return header;
	}

	public String getStyle(){
		return style;
	}

	public List<SectionsItem> getSections(){
		return sections;
	}
}
