/*
 * Gson model of one guide entry that groups its title, icon, entry data and navigation endpoint as
 * nested objects beside an opaque trackingParams string. Each getter returns the deserialized
 * reference directly, and every field is null when its key is missing.
 */
package free.tube.premium.videoder.models.response.playlists.createplaylist;

import com.google.gson.annotations.SerializedName;

public class GuideEntryRenderer{

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("entryData")
	private EntryData entryData;

	@SerializedName("navigationEndpoint")
	private NavigationEndpoint navigationEndpoint;

	@SerializedName("formattedTitle")
	private FormattedTitle formattedTitle;

	@SerializedName("icon")
	private Icon icon;

	public String getTrackingParams(){
		return trackingParams;
	}

	public Icon getIcon(){
		return icon;
	}

	public EntryData getEntryData(){
		return entryData;
	}

	public NavigationEndpoint getNavigationEndpoint(){
		return navigationEndpoint;
	}

	public FormattedTitle getFormattedTitle(){
		return formattedTitle;
	}
}
