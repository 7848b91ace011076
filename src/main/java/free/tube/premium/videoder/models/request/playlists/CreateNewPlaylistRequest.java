/*
 * Request body naming a new playlist and the video ids to put in it.
 */
package free.tube.premium.videoder.models.request.playlists;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of playlist/create.
 */
public class CreateNewPlaylistRequest {
    public String title;
    public List<String> videoIds = new ArrayList<>();
}
