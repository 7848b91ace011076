/*
 * Gson model for one tab's body; its Content carries the tab's section list.
 */
package free.tube.premium.videoder.models.response.explore;

import com.google.gson.annotations.SerializedName;

/**
 * Content of a trending tab.
 */
public class TabRenderer{

	@SerializedName("content")
	private Content content;

	public Content getContent(){
		return content;
	}
}
