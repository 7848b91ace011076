/*
 * Gson model for a sign-in endpoint holding a nested NextEndpoint and an idamTag string, each null
 * if absent.
 */
package free.tube.premium.videoder.models.response.guide;

import com.google.gson.annotations.SerializedName;

public class SignInEndpoint{

	@SerializedName("nextEndpoint")
	private NextEndpoint nextEndpoint;

	@SerializedName("idamTag")
	private String idamTag;

	public NextEndpoint getNextEndpoint(){
		return nextEndpoint;
	}

	public String getIdamTag(){
		return idamTag;
	}
}
