/*
 * Request body naming, by id, the playlist to delete.
 */
package free.tube.premium.videoder.models.request.playlists;

/**
 * Body of playlist/delete.
 */
public class DeletePlaylistRequest {
    public String playlistId;
}
