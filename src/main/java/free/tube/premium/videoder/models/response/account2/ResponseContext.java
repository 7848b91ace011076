/*
 * Gson model of the context attached to AccountInfoResponse: a visitor-data string, extension
 * data, a MainAppWebResponseContext and a list of ServiceTrackingParamsItem. Reading the
 * logged-out flag goes through getResponseContext, then getMainAppWebResponseContext, then
 * isLoggedOut. Any object on that path may be null, so each step needs a check.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseContext{

	@SerializedName("webResponseContextExtensionData")
	private WebResponseContextExtensionData webResponseContextExtensionData;

	@SerializedName("visitorData")
	private String visitorData;

	@SerializedName("serviceTrackingParams")
	private List<ServiceTrackingParamsItem> serviceTrackingParams;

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
