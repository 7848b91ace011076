/*
 * Gson model bundling the open-create link, name input, privacy input, create action and service
 * endpoint as nested objects. It carries data only, and each getter returns its field as
 * deserialized, or null when the key is absent.
 */
package free.tube.premium.videoder.models.response.playlists.getplaylist;

import com.google.gson.annotations.SerializedName;

public class AddToPlaylistCreateRenderer{

	@SerializedName("openCreateLink")
	private OpenCreateLink openCreateLink;

	@SerializedName("createAction")
	private CreateAction createAction;

	@SerializedName("privacyInput")
	private PrivacyInput privacyInput;

	@SerializedName("serviceEndpoint")
	private ServiceEndpoint serviceEndpoint;

	@SerializedName("nameInput")
	private NameInput nameInput;

	public OpenCreateLink getOpenCreateLink(){
		return openCreateLink;
	}

	public CreateAction getCreateAction(){
		return createAction;
	}

	public PrivacyInput getPrivacyInput(){
		return privacyInput;
	}

	public ServiceEndpoint getServiceEndpoint(){
		return serviceEndpoint;
	}

	public NameInput getNameInput(){
		return nameInput;
	}

}
