package free.tube.premium.videoder.models.response.explore;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Channel name as runs; the run links to the channel.
 */
public class OwnerText{

	/**
	 * Null or empty when absent, so check its size before reading the first run.
	 */
	@SerializedName("runs")
	private List<RunsItem> runs;

	public List<RunsItem> getRuns(){
		return runs;
	}
}
