/*
 * Gson model holding an engagement type string and a list of id items, both taken as-is from the
 * JSON.
 */
package free.tube.premium.videoder.models.response.playlists.addplaylist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RunAttestationCommand{

	@SerializedName("engagementType")
	private String engagementType;

	@SerializedName("ids")
	private List<IdsItem> ids;

	public List<IdsItem> getIds(){
		return ids;
	}

	public String getEngagementType(){
		return engagementType;
	}
}
