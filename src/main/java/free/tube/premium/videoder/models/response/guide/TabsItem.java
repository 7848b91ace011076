/*
 * Gson wrapper around one nested TabRenderer, null when missing.
 */
package free.tube.premium.videoder.models.response.guide;

import com.google.gson.annotations.SerializedName;

public class TabsItem{

	@SerializedName("tabRenderer")
	private TabRenderer tabRenderer;

	public TabRenderer getTabRenderer(){
		return tabRenderer;
	}
}
