/*
 * Gson model holding a list of id items and an engagementType string. A missing ids key yields
 * null, not an empty list.
 */
package free.tube.premium.videoder.models.response.playlists.createplaylist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RunAttestationCommand{

	@SerializedName("ids")
	private List<IdsItem> ids;

	@SerializedName("engagementType")
	private String engagementType;

	public List<IdsItem> getIds(){
		return ids;
	}

	public String getEngagementType(){
		return engagementType;
	}
}
