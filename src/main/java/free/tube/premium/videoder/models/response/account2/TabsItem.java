package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

/**
 * One tab of the account overview page.
 */
public class TabsItem{

	/**
	 * Null when the tab entry has no tabRenderer key, so callers must check it.
	 */
	@SerializedName("tabRenderer")
	private TabRenderer tabRenderer;

	public TabRenderer getTabRenderer(){
		return tabRenderer;
	}
}
