/*
 * Gson model of a navigation target, shared by CompactLinkRenderer and RunsItem. It holds four
 * endpoint fields (URL, browse, upload, create-channel) plus command metadata and a tracking
 * string. Gson fills an endpoint field only if its key appears in the JSON. Nothing here limits an
 * object to one endpoint, so callers probe each getter and treat null as absent.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

public class NavigationEndpoint{

	@SerializedName("urlEndpoint")
	private UrlEndpoint urlEndpoint;

	@SerializedName("browseEndpoint")
	private BrowseEndpoint browseEndpoint;

	@SerializedName("clickTrackingParams")
	private String clickTrackingParams;

	@SerializedName("uploadEndpoint")
	private UploadEndpoint uploadEndpoint;

	@SerializedName("createChannelEndpoint")
	private CreateChannelEndpoint createChannelEndpoint;

	@SerializedName("commandMetadata")
	private CommandMetadata commandMetadata;

	public CreateChannelEndpoint getCreateChannelEndpoint(){
		return createChannelEndpoint;
	}

	public CommandMetadata getCommandMetadata(){
		return commandMetadata;
	}

	public String getClickTrackingParams(){
		return clickTrackingParams;
	}

	public UrlEndpoint getUrlEndpoint(){
		return urlEndpoint;
	}

	public BrowseEndpoint getBrowseEndpoint(){
		return browseEndpoint;
	}

	public UploadEndpoint getUploadEndpoint(){
		return uploadEndpoint;
	}
}
