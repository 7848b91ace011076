package free.tube.premium.videoder.models.request.playlists;

/**
 * Body of like/like and like/removelike for a playlist.
 */
public class PlaylistRequest {
    /**
     * Sent nested as target.playlistId; null unless set.
     */
    public Target target;

    public static class Target {
        public String playlistId;
    }
}
