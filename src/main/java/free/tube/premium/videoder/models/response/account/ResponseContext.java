/*
 * Context block that AccountResponse holds under responseContext, filled by Gson. It groups a list
 * of per-service tracking entries, visitorData as a raw string, an extension data object and the
 * main app context. Each field is null when its key is absent, including the list.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseContext{

	@SerializedName("serviceTrackingParams")
	private List<ServiceTrackingParamsItem> serviceTrackingParams;

	@SerializedName("webResponseContextExtensionData")
	private WebResponseContextExtensionData webResponseContextExtensionData;

	@SerializedName("visitorData")
	private String visitorData;

	/**
	 * Holds the loggedOut flag and datasyncId; it may itself be null, so check it before calling
	 * isLoggedOut.
	 */
	@SerializedName("mainAppWebResponseContext")
	private MainAppWebResponseContext mainAppWebResponseContext;

	public List<ServiceTrackingParamsItem> getServiceTrackingParams(){
		return serviceTrackingParams;
	}

	public WebResponseContextExtensionData getWebResponseContextExtensionData(){
		return webResponseContextExtensionData;
	}

	public String getVisitorData(){
		return visitorData;
	}

	public MainAppWebResponseContext getMainAppWebResponseContext(){
		return mainAppWebResponseContext;
	}
}
