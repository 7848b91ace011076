/*
 * Gson model for the add confirmation text, given as a list of RunsItem that each hold one piece.
 */
package free.tube.premium.videoder.models.response.playlists.addplaylist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Confirmation text as runs.
 */
public class ResponseText{

	@SerializedName("runs")
	private List<RunsItem> runs;

	public List<RunsItem> getRuns(){
		return runs;
	}
}
