/*
 * Gson model pairing a service string with its list of param items. The mapping follows the
 * SerializedName keys, not the order of the fields.
 */
package free.tube.premium.videoder.models.response.playlists.getplaylist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceTrackingParamsItem{

	@SerializedName("params")
	private List<ParamsItem> params;

	@SerializedName("service")
	private String service;

	public String getService(){
		return service;
	}

	public List<ParamsItem> getParams(){
		return params;
	}
}
