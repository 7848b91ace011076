/*
 * Theme toggle link from Gson: primary and secondary icons plus a ServiceEndpoint, each null when
 * its JSON key is missing.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

public class ToggleThemeCompactLinkRenderer{

	@SerializedName("secondaryIcon")
	private SecondaryIcon secondaryIcon;

	@SerializedName("serviceEndpoint")
	private ServiceEndpoint serviceEndpoint;

	@SerializedName("primaryIcon")
	private PrimaryIcon primaryIcon;

	public SecondaryIcon getSecondaryIcon(){
		return secondaryIcon;
	}

	public ServiceEndpoint getServiceEndpoint(){
		return serviceEndpoint;
	}

	public PrimaryIcon getPrimaryIcon(){
		return primaryIcon;
	}
}
