/*
 * Gson model pairing an Identifier with a Content, the same wrapper type TabRenderer holds; either
 * is null when its key is absent.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

public class EngagementPanelSectionListRenderer{

	@SerializedName("identifier")
	private Identifier identifier;

	@SerializedName("content")
	private Content content;

	public Identifier getIdentifier(){
		return identifier;
	}

	public Content getContent(){
		return content;
	}
}
