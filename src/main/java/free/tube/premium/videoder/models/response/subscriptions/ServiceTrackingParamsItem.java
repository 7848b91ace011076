/*
 * Gson model for a named service and its list of parameter items. The list is null when absent.
 */
package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceTrackingParamsItem{

	@SerializedName("service")
	private String service;

	@SerializedName("params")
	private List<ParamsItem> params;

	public String getService() {
		return service;
	}

	public List<ParamsItem> getParams() {
		return params;
	}
 
}
