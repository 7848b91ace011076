/*
 * Header block of an account menu as read by Gson. Apart from trackingParams, each value is held
 * as its own nested type rather than a plain string, so reading it takes a further getter on that
 * type, and a null check first, since absent keys stay null.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

public class ActiveAccountHeaderRenderer{

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("manageAccountTitle")
	private ManageAccountTitle manageAccountTitle;

	@SerializedName("accountPhoto")
	private AccountPhoto accountPhoto;

	@SerializedName("accountName")
	private AccountName accountName;

	/**
	 * Same shape as SettingsEndpoint: metadata, a click tracking string and an application
	 * settings endpoint.
	 */
	@SerializedName("settingsEndpoint")
	private SettingsEndpoint settingsEndpoint;

	@SerializedName("email")
	private Email email;

	public AccountPhoto getAccountPhoto(){
		return accountPhoto;
	}

	public ManageAccountTitle getManageAccountTitle(){
		return manageAccountTitle;
	}

	public String getTrackingParams(){
		return trackingParams;
	}

	public AccountName getAccountName(){
		return accountName;
	}

	public SettingsEndpoint getSettingsEndpoint(){
		return settingsEndpoint;
	}

	public Email getEmail(){
		return email;
	}
}
