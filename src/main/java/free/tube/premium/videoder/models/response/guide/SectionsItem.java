/*
 * Gson wrapper holding one nested hotkeyDialogSectionRenderer object, left null when that key is
 * missing from the JSON.
 */
package free.tube.premium.videoder.models.response.guide;

import com.google.gson.annotations.SerializedName;

public class SectionsItem{

	@SerializedName("hotkeyDialogSectionRenderer")
	private HotkeyDialogSectionRenderer hotkeyDialogSectionRenderer;

	public HotkeyDialogSectionRenderer getHotkeyDialogSectionRenderer(){
		return hotkeyDialogSectionRenderer;
	}
}
