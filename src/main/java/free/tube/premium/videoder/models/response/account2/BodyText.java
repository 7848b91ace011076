/*
 * Gson model of body text split into runs, read from the runs key; null when absent.
 */
package free.tube.premium.videoder.models.response.account2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body text as runs.
 */
public class BodyText{

	@SerializedName("runs")
	private List<RunsItem> runs;

	public List<RunsItem> getRuns(){
		return runs;
	}
}
