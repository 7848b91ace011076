/*
 * Gson model of one text run: its text, a bold flag that reads false when absent, and a
 * NavigationEndpoint that is null for runs without one.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

public class RunsItem{

	@SerializedName("text")
	private String text;

	@SerializedName("bold")
	private boolean bold;

	@SerializedName("navigationEndpoint")
	private NavigationEndpoint navigationEndpoint;

	public String getText(){
		return text;
	}

	public boolean isBold(){
		return bold;
	}

	public NavigationEndpoint getNavigationEndpoint(){
		return navigationEndpoint;
	}
}
