/*
 * Gson model of a navigation endpoint holding command metadata, click tracking params and a
 * SignInEndpoint; Gson sets each private field from its annotated key, and an absent key leaves it
 * null.
 */
package free.tube.premium.videoder.models.response.guide;

import com.google.gson.annotations.SerializedName;

public class NavigationEndpoint{

	@SerializedName("commandMetadata")
	private CommandMetadata commandMetadata;

	@SerializedName("clickTrackingParams")
	private String clickTrackingParams;

	@SerializedName("signInEndpoint")
	private SignInEndpoint signInEndpoint;

	public CommandMetadata getCommandMetadata(){
		return commandMetadata;
	}

	public String getClickTrackingParams(){
		return clickTrackingParams;
	}

	public SignInEndpoint getSignInEndpoint(){
		return signInEndpoint;
	}
}
