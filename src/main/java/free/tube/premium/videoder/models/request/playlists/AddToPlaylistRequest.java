package free.tube.premium.videoder.models.request.playlists;

import free.tube.premium.videoder.models.response.playlists.getplaylist.ActionsItem;

import java.util.List;

/**
 * Body of browse/edit_playlist; actions are the add or remove actions get_add_to_playlist gave.
 */
public class AddToPlaylistRequest {
    public String playlistId;
    /**
     * Sent back as received, so the server gets its own action objects.
     */
    public List<ActionsItem> actions;
}
