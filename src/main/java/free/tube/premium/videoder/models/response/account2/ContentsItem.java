package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a section list or item section; usually one renderer key is present.
 */
public class ContentsItem{

	/**
	 * Usually only one of these two is set and the other stays null, so check both before use.
	 */
	@SerializedName("itemSectionRenderer")
	private ItemSectionRenderer itemSectionRenderer;

	@SerializedName("pageIntroductionRenderer")
	private PageIntroductionRenderer pageIntroductionRenderer;

	public ItemSectionRenderer getItemSectionRenderer(){
		return itemSectionRenderer;
	}

	public PageIntroductionRenderer getPageIntroductionRenderer(){
		return pageIntroductionRenderer;
	}
}
