/*
 * Gson model of an introduction block with a page title, header text, body text and header icon,
 * each read into its own type from the matching key; any of them is null when omitted.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

public class PageIntroductionRenderer{

	@SerializedName("bodyText")
	private BodyText bodyText;

	@SerializedName("headerText")
	private HeaderText headerText;

	@SerializedName("pageTitle")
	private PageTitle pageTitle;

	@SerializedName("headerIcon")
	private HeaderIcon headerIcon;

	public BodyText getBodyText(){
		return bodyText;
	}

	public HeaderText getHeaderText(){
		return headerText;
	}

	public PageTitle getPageTitle(){
		return pageTitle;
	}

	public HeaderIcon getHeaderIcon(){
		return headerIcon;
	}
}
