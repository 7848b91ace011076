/*
 * Gson model for a single tab: its identifier, accessibility data, tracking params, nested content
 * and endpoint, plus a selected flag. Gson sets the private fields by reflection from the
 * annotated keys, and the getters just return them.
 */
package free.tube.premium.videoder.models.response.guide;

import com.google.gson.annotations.SerializedName;

public class TabRenderer{

	@SerializedName("tabIdentifier")
	private String tabIdentifier;

	@SerializedName("accessibility")
	private Accessibility accessibility;

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("content")
	private Content content;

	/**
	 * False when the JSON omits the selected key.
	 */
	@SerializedName("selected")
	private boolean selected;

	@SerializedName("endpoint")
	private Endpoint endpoint;

	public Endpoint getEndpoint(){
		return endpoint;
	}

	public String getTrackingParams(){
		return trackingParams;
	}

	public Accessibility getAccessibility(){
		return accessibility;
	}

	public String getTabIdentifier(){
		return tabIdentifier;
	}

	public boolean isSelected(){
		return selected;
	}

	public Content getContent(){
		return content;
	}
}
