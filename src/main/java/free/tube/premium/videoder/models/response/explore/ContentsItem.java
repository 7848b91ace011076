package free.tube.premium.videoder.models.response.explore;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a section list or item section; usually one renderer key is present.
 */
public class ContentsItem{

	/**
	 * Both renderers can be null for entries of other kinds, because Gson skips keys not declared
	 * here.
	 */
	@SerializedName("itemSectionRenderer")
	private ItemSectionRenderer itemSectionRenderer;

	@SerializedName("shelfRenderer")
	private ShelfRenderer shelfRenderer;

	public ItemSectionRenderer getItemSectionRenderer(){
		return itemSectionRenderer;
	}

	public ShelfRenderer getShelfRenderer(){
		return shelfRenderer;
	}
}
