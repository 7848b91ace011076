/*
 * One entry of an actions list, filled by Gson. Each field maps a single JSON key, and every key
 * missing from the JSON leaves its field null. A caller therefore tells which kind of action an
 * entry holds by checking which getter returns non-null. The class keeps no rule that only one of
 * them is set.
 */
package free.tube.premium.videoder.models.response.account;

import com.google.gson.annotations.SerializedName;

/**
 * The same element type is used by AccountResponse at the top level and by SignalServiceEndpoint,
 * so actions can nest inside actions.
 */
public class ActionsItem{

	@SerializedName("openPopupAction")
	private OpenPopupAction openPopupAction;

	@SerializedName("getMultiPageMenuAction")
	private GetMultiPageMenuAction getMultiPageMenuAction;

	/**
	 * Kept as the raw string from the JSON; nothing here parses it.
	 */
	@SerializedName("clickTrackingParams")
	private String clickTrackingParams;

	@SerializedName("signalAction")
	private SignalAction signalAction;

	@SerializedName("selectLanguageCommand")
	private SelectLanguageCommand selectLanguageCommand;

	@SerializedName("selectCountryCommand")
	private SelectCountryCommand selectCountryCommand;

	@SerializedName("sendFeedbackAction")
	private SendFeedbackAction sendFeedbackAction;

	public OpenPopupAction getOpenPopupAction(){
		return openPopupAction;
	}

	public String getClickTrackingParams(){
		return clickTrackingParams;
	}

	public GetMultiPageMenuAction getGetMultiPageMenuAction(){
		return getMultiPageMenuAction;
	}

	public SignalAction getSignalAction(){
		return signalAction;
	}

	public SelectLanguageCommand getSelectLanguageCommand(){
		return selectLanguageCommand;
	}

	public SelectCountryCommand getSelectCountryCommand(){
		return selectCountryCommand;
	}

	public SendFeedbackAction getSendFeedbackAction(){
		return sendFeedbackAction;
	}
}
