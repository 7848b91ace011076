package free.tube.premium.videoder.models.response.explore;

import com.google.gson.annotations.SerializedName;

/**
 * Content of a tab (section list) or of a shelf (expanded shelf); the other key stays null.
 */
public class Content{

	/**
	 * Only a tab's content sets this field; a shelf's content sets the other one. Callers pick
	 * whichever is non-null.
	 */
	@SerializedName("sectionListRenderer")
	private SectionListRenderer sectionListRenderer;

	@SerializedName("expandedShelfContentsRenderer")
	private ExpandedShelfContentsRenderer expandedShelfContentsRenderer;

	public SectionListRenderer getSectionListRenderer(){
		return sectionListRenderer;
	}

	public ExpandedShelfContentsRenderer getExpandedShelfContentsRenderer(){
		return expandedShelfContentsRenderer;
	}
}
