/*
 * Gson model of one playlist option. It holds the option's id, title, privacy values and the add
 * and remove service endpoints as nested objects. It has no logic: each getter returns its field
 * as deserialized, and absent keys leave fields null.
 */
package free.tube.premium.videoder.models.response.playlists.getplaylist;

import com.google.gson.annotations.SerializedName;

public class PlaylistAddToOptionRenderer{

	@SerializedName("playlistId")
	private String playlistId;

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("addToPlaylistServiceEndpoint")
	private AddToPlaylistServiceEndpoint addToPlaylistServiceEndpoint;

	@SerializedName("removeFromPlaylistServiceEndpoint")
	private RemoveFromPlaylistServiceEndpoint removeFromPlaylistServiceEndpoint;

	/**
	 * Kept as a String rather than a boolean, so callers compare its text, and a missing key gives
	 * null.
	 */
	@SerializedName("containsSelectedVideos")
	private String containsSelectedVideos;

	@SerializedName("privacyIcon")
	private PrivacyIcon privacyIcon;

	/**
	 * Plain privacy text, stored separately from the privacyIcon object.
	 */
	@SerializedName("privacy")
	private String privacy;

	@SerializedName("title")
	private Title title;

	public String getPlaylistId(){
		return playlistId;
	}

	public String getTrackingParams(){
		return trackingParams;
	}

	public AddToPlaylistServiceEndpoint getAddToPlaylistServiceEndpoint(){
		return addToPlaylistServiceEndpoint;
	}

	public RemoveFromPlaylistServiceEndpoint getRemoveFromPlaylistServiceEndpoint(){
		return removeFromPlaylistServiceEndpoint;
	}

	public String getContainsSelectedVideos(){
		return containsSelectedVideos;
	}

	public PrivacyIcon getPrivacyIcon(){
		return privacyIcon;
	}

	public String getPrivacy(){
		return privacy;
	}

	public Title getTitle(){
		return title;
	}
}
