/*
 * Gson wrapper exposing the nested fusionSearchboxRenderer object, or null when the JSON omits it.
 */
package free.tube.premium.videoder.models.response.guide;

import com.google.gson.annotations.SerializedName;

public class Searchbox{

	@SerializedName("fusionSearchboxRenderer")
	private FusionSearchboxRenderer fusionSearchboxRenderer;

	public FusionSearchboxRenderer getFusionSearchboxRenderer(){
		return fusionSearchboxRenderer;
	}
}
