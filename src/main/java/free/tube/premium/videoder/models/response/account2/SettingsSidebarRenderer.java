/*
 * Gson model of a sidebar with a Title and a list of ItemsItem entries; both stay null when their
 * keys are absent.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingsSidebarRenderer{

	@SerializedName("items")
	private List<ItemsItem> items;

	@SerializedName("title")
	private Title title;

	public Title getTitle(){
		return title;
	}

	public List<ItemsItem> getItems(){
		return items;
	}
}
