/*
 * Gson model pairing a service name with its ParamsItem list, as returned by
 * ResponseContext.getServiceTrackingParams; either may be null.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceTrackingParamsItem{

	@SerializedName("service")
	private String service;

	@SerializedName("params")
	private List<ParamsItem> params;

	public String getService(){
		return service;
	}

	public List<ParamsItem> getParams(){
		return params;
	}
}
