/*
 * Top-level Gson model of an account response. Gson fills the three private fields by reflection
 * from the JSON keys named in @SerializedName, and the getters only return them, so any key absent
 * from the JSON reads back as null.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountResponse{

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("responseContext")
	private ResponseContext responseContext;

	@SerializedName("actions")
	private List<ActionsItem> actions;

	public String getTrackingParams(){
		return trackingParams;
	}

	public ResponseContext getResponseContext(){
		return responseContext;
	}

	public List<ActionsItem> getActions(){
		return actions;
	}
}
