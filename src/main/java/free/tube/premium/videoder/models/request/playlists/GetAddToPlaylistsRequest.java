/*
 * Request body listing the video ids whose add-to-playlist choices are fetched.
 */
package free.tube.premium.videoder.models.request.playlists;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of playlist/get_add_to_playlist.
 */
public class GetAddToPlaylistsRequest {
    public List<String> videoIds = new ArrayList<>();
}
