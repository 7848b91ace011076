/*
 * Gson model for a reel watch endpoint. It holds an overlay object and several opaque parameter
 * strings that this class stores without decoding.
 */
package free.tube.premium.videoder.models.response.subscriptions;

import com.google.gson.annotations.SerializedName;

public class ReelWatchEndpoint{

	/**
	 * Kept unparsed; any meaning is left to whatever code reads it.
	 */
	@SerializedName("params")
	private String params;

	@SerializedName("sequenceProvider")
	private String sequenceProvider;

	@SerializedName("overlay")
	private Overlay overlay;

	@SerializedName("playerParams")
	private String playerParams;

	@SerializedName("inputType")
	private String inputType;

	public Overlay getOverlay() {
		return overlay;
	}

	public String getPlayerParams() {
		return playerParams;
	}

	public String getInputType() {
		return inputType;
	}

	public String getParams() {
		return params;
	}

	public String getSequenceProvider() {
		return sequenceProvider;
	}
 
}
