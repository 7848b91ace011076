/*
 * Gson wrapper for one item of a collapsible section. Either renderer may be set, and each one
 * whose key is absent stays null.
 */
package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

public class SectionItemsItem{

	@SerializedName("guideEntryRenderer")
	private GuideEntryRenderer guideEntryRenderer;

	@SerializedName("guideDownloadsEntryRenderer")
	private GuideDownloadsEntryRenderer guideDownloadsEntryRenderer;

	public GuideEntryRenderer getGuideEntryRenderer() {
		return guideEntryRenderer;
	}

	public GuideDownloadsEntryRenderer getGuideDownloadsEntryRenderer() {
		return guideDownloadsEntryRenderer;
	}
 
}
