package free.tube.premium.videoder.models.request.history;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.util.SharedPrefsHelper;

import java.util.Collections;
import java.util.List;

/**
 * Body of feedback that clears the watch history, with the token HistoryExtractor stored.
 */
public class WatchHistoryRequest {
    /**
     * Read once when the request is built. The list always has exactly one element, whatever is
     * stored.
     */
    public List<String> feedbackTokens = Collections.singletonList(SharedPrefsHelper.getStringPrefs(
            App.getAppContext(), SharedPrefsHelper.Key.WATCH_HISTORY_FEEDBACK_TOKEN.name()));
}
