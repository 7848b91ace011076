package free.tube.premium.videoder.models.request.playlists;

/**
 * Browse body for a playlist; browseId is "VL" + the playlist id.
 */
public class PlaylistInfoRequest {
    /**
     * For playlist id abc, this is VLabc.
     */
    public String browseId;
}
