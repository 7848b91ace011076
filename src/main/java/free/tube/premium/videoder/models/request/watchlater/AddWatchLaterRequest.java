package free.tube.premium.videoder.models.request.watchlater;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of browse/edit_playlist that adds videos to Watch later.
 */
public class AddWatchLaterRequest {
    /**
     * Fixed Watch later id. Each Action in actions adds one video.
     */
    public String playlistId = "WL";
    public List<Action> actions = new ArrayList<>();

    public static class Action {
        public String action = "ACTION_ADD_VIDEO";
        public String addedVideoId;
    }
}
