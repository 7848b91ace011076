package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the subscriptions section of the guide. It holds a title, a tracking string,
 * handler data and a list of ItemsItem entries.
 */
public class GuideSubscriptionsSectionRenderer{

	@SerializedName("items")
	private List<ItemsItem> items;

	/**
	 * Held as the raw string from the JSON; this class never reorders the items by it.
	 */
	@SerializedName("sort")
	private String sort;

	@SerializedName("formattedTitle")
	private FormattedTitle formattedTitle;

	@SerializedName("handlerDatas")
	private List<String> handlerDatas;

	@SerializedName("trackingParams")
	private String trackingParams;

	public String getTrackingParams() {
		return trackingParams;
	}

	public List<String> getHandlerDatas() {
		return handlerDatas;
	}

	public String getSort() {
		return sort;
	}

	public List<ItemsItem> getItems() {
		return items;
	}

	public FormattedTitle getFormattedTitle() {
		return formattedTitle;
	}
 
}
