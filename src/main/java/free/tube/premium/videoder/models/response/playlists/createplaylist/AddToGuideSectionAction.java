/*
 * Gson model holding a list of items plus a handlerData string. The items list stays null rather
 * than empty when the JSON omits its key.
 */
package free.tube.premium.videoder.models.response.playlists.createplaylist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddToGuideSectionAction{

	@SerializedName("items")
	private List<ItemsItem> items;

	@SerializedName("handlerData")
	private String handlerData;

	public List<ItemsItem> getItems(){
		return items;
	}

	public String getHandlerData(){
		return handlerData;
	}
}
