/*
 * Gson wrapper around one nested renderer read from the hotkeyDialogSectionOptionRenderer key; it
 * is null when the JSON lacks that key.
 */
package free.tube.premium.videoder.models.response.guide;

import com.google.gson.annotations.SerializedName;

public class OptionsItem{

	@SerializedName("hotkeyDialogSectionOptionRenderer")
	private HotkeyDialogSectionOptionRenderer hotkeyDialogSectionOptionRenderer;

	public HotkeyDialogSectionOptionRenderer getHotkeyDialogSectionOptionRenderer(){
		return hotkeyDialogSectionOptionRenderer;
	}
}
