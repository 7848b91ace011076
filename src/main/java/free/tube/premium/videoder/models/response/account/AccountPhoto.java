/*
 * Gson model of the account avatar: a list of image sizes from the thumbnails key, null when the
 * key is absent.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Account avatar in several sizes.
 */
public class AccountPhoto{

	@SerializedName("thumbnails")
	private List<ThumbnailsItem> thumbnails;

	public List<ThumbnailsItem> getThumbnails(){
		return thumbnails;
	}
}
