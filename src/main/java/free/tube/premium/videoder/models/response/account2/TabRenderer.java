/*
 * Gson model of a tab: a selected flag that reads false when absent, a tracking string, and a
 * Content leading to a SectionListRenderer or ContentLoadingRenderer.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

public class TabRenderer{

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("selected")
	private boolean selected;

	@SerializedName("content")
	private Content content;

	public String getTrackingParams(){
		return trackingParams;
	}

	public boolean isSelected(){
		return selected;
	}

	public Content getContent(){
		return content;
	}
}
