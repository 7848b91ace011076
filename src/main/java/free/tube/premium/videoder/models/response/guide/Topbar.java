/*
 * Gson wrapper exposing the nested desktopTopbarRenderer object, or null if the JSON lacks it.
 */
package free.tube.premium.videoder.models.response.guide;

import com.google.gson.annotations.SerializedName;

public class Topbar{

	@SerializedName("desktopTopbarRenderer")
	private DesktopTopbarRenderer desktopTopbarRenderer;

	public DesktopTopbarRenderer getDesktopTopbarRenderer(){
		return desktopTopbarRenderer;
	}
}
