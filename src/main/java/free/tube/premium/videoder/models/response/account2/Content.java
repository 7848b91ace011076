/*
 * Gson model holding a SectionListRenderer and a ContentLoadingRenderer, each read from its own
 * key; a key absent from the JSON makes its getter return null, so check each.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

public class Content{

	@SerializedName("sectionListRenderer")
	private SectionListRenderer sectionListRenderer;

	@SerializedName("contentLoadingRenderer")
	private ContentLoadingRenderer contentLoadingRenderer;

	public SectionListRenderer getSectionListRenderer(){
		return sectionListRenderer;
	}

	public ContentLoadingRenderer getContentLoadingRenderer(){
		return contentLoadingRenderer;
	}
}
