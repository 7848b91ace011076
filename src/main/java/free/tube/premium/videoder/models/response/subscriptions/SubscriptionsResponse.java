package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model that holds a tracking string, a response context and a list of ItemsItem. The guide
 * tree of nested section and entry renderers is reached through that list.
 */
public class SubscriptionsResponse{

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("responseContext")
	private ResponseContext responseContext;

	@SerializedName("items")
	private List<ItemsItem> items;

	public String getTrackingParams() {
		return trackingParams;
	}

	public ResponseContext getResponseContext() {
		return responseContext;
	}

	public List<ItemsItem> getItems() {
		return items;
	}
 
}
