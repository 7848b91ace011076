/*
 * Gson wrapper for one guide item that may carry any of five renderer kinds. Only the fields whose
 * JSON keys are present get set, and the others stay null. Code that walks the guide tree must
 * test each getter for null to find which kind this item is, and section renderers lead back to
 * further ItemsItem lists.
 */
package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

public class ItemsItem{

	/**
	 * Any combination of these fields may be non-null; no check here enforces that just one is
	 * set.
	 */
	@SerializedName("guideSectionRenderer")
	private GuideSectionRenderer guideSectionRenderer;

	@SerializedName("guideSubscriptionsSectionRenderer")
	private GuideSubscriptionsSectionRenderer guideSubscriptionsSectionRenderer;

	@SerializedName("guideCollapsibleSectionEntryRenderer")
	private GuideCollapsibleSectionEntryRenderer guideCollapsibleSectionEntryRenderer;

	@SerializedName("guideEntryRenderer")
	private GuideEntryRenderer guideEntryRenderer;

	@SerializedName("guideCollapsibleEntryRenderer")
	private GuideCollapsibleEntryRenderer guideCollapsibleEntryRenderer;

	public GuideSectionRenderer getGuideSectionRenderer() {
		return guideSectionRenderer;
	}

	public GuideSubscriptionsSectionRenderer getGuideSubscriptionsSectionRenderer() {
		return guideSubscriptionsSectionRenderer;
	}

	public GuideCollapsibleSectionEntryRenderer getGuideCollapsibleSectionEntryRenderer() {
		return guideCollapsibleSectionEntryRenderer;
	}

	public GuideEntryRenderer getGuideEntryRenderer() {
		return guideEntryRenderer;
	}

	public GuideCollapsibleEntryRenderer getGuideCollapsibleEntryRenderer() {
		return guideCollapsibleEntryRenderer;
	}
 
}
