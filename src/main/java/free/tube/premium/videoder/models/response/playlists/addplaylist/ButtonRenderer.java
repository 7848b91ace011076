/*
 * Gson model of a button: tracking params, size and style strings, a disabled flag, label text and
 * a nested command.
 */
package free.tube.premium.videoder.models.response.playlists.addplaylist;

import com.google.gson.annotations.SerializedName;

public class ButtonRenderer{

	@SerializedName("trackingParams")
	private String trackingParams;

	@SerializedName("size")
	private String size;

	@SerializedName("command")
	private Command command;

	@SerializedName("style")
	private String style;

	/**
	 * Read from the isDisabled key and false when absent; it is exposed through isIsDisabled
	 * rather than a plain isDisabled getter.
	 */
	@SerializedName("isDisabled")
	private boolean isDisabled;

	@SerializedName("text")
	private Text text;

	public String getTrackingParams(){
		return trackingParams;
	}

	public String getSize(){
		return size;
	}

	public String getStyle(){
		return style;
	}

	public boolean isIsDisabled(){
		return isDisabled;
	}

	public Text getText(){
		return text;
	}

	public Command getCommand(){
		return command;
	}
}
