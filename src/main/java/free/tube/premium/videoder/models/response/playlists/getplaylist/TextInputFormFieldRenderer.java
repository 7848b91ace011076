/*
 * Gson model describing a text input field: label, placeholder, required flag, character limit,
 * validation pattern and error message.
 */
package free.tube.premium.videoder.models.response.playlists.getplaylist;

import com.google.gson.annotations.SerializedName;

public class TextInputFormFieldRenderer{

	@SerializedName("required")
	private boolean required;

	@SerializedName("invalidValueErrorMessage")
	private InvalidValueErrorMessage invalidValueErrorMessage;

	/**
	 * A primitive int, so it is 0 when the key is missing. Nothing in this class enforces the
	 * limit.
	 */
	@SerializedName("maxCharacterLimit")
	private int maxCharacterLimit;

	@SerializedName("placeholderText")
	private String placeholderText;

	@SerializedName("label")
	private Label label;

	/**
	 * Stored as raw pattern text, and this class never compiles or applies it.
	 */
	@SerializedName("validValueRegexp")
	private String validValueRegexp;

	public InvalidValueErrorMessage getInvalidValueErrorMessage(){
		return invalidValueErrorMessage;
	}

	public int getMaxCharacterLimit(){
		return maxCharacterLimit;
	}

	public String getPlaceholderText(){
		return placeholderText;
	}

	public Label getLabel(){
		return label;
	}

	public String getValidValueRegexp(){
		return validValueRegexp;
	}

	public boolean isRequired(){
		return required;
	}
}
