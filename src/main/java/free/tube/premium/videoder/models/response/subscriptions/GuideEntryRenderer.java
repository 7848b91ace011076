/*
 * Gson model for a single guide entry. It holds its title, thumbnail, icon, badges, endpoints,
 * accessibility data, tracking and target strings, and a primary flag. Gson fills the fields by
 * reflection, and any key missing from the JSON leaves its object field null, so a caller reading
 * nested values such as the title or an endpoint must null-check each step.
 */
package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

public class GuideEntryRenderer{

	@SerializedName("thumbnail")
	private Thumbnail thumbnail;

	@SerializedName("formattedTitle")
	private FormattedTitle formattedTitle;

	@SerializedName("serviceEndpoint")
	private ServiceEndpoint serviceEndpoint;

	@SerializedName("entryData")
	private EntryData entryData;

	@SerializedName("badges")
	private Badges badges;

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("targetId")
	private String targetId;

	@SerializedName("accessibility")
	private Accessibility accessibility;

	/**
	 * A primitive boolean defaults to false when the key is absent, so a missing flag cannot be
	 * told apart from an explicit false.
	 */
	@SerializedName("isPrimary")
	private boolean isPrimary;

	@SerializedName("icon")
	private Icon icon;

	/**
	 * Stored as the raw string from the JSON with no mapping to a fixed set of values.
	 */
	@SerializedName("presentationStyle")
	private String presentationStyle;

	@SerializedName("navigationEndpoint")
	private NavigationEndpoint navigationEndpoint;

	public String getTrackingParams() {
		return trackingParams;
	}

	public String getTargetId() {
		return targetId;
	}

	public Accessibility getAccessibility() {
		return accessibility;
	}

	/**
	 * The getter name doubles the prefix because it is built from the field name isPrimary.
	 */
	public boolean isIsPrimary() {
		return isPrimary;
	}

	public Icon getIcon() {
		return icon;
	}

	public NavigationEndpoint getNavigationEndpoint() {
		return navigationEndpoint;
	}

	public FormattedTitle getFormattedTitle() {
		return formattedTitle;
	}

	public ServiceEndpoint getServiceEndpoint() {
		return serviceEndpoint;
	}

	public EntryData getEntryData() {
		return entryData;
	}

	public Badges getBadges() {
		return badges;
	}

	public Thumbnail getThumbnail() {
		return thumbnail;
	}

	public String getPresentationStyle() {
		return presentationStyle;
	}
 
}
