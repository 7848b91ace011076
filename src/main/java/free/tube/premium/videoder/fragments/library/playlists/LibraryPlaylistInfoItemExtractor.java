package free.tube.premium.videoder.fragments.library.playlists;

import com.grack.nanojson.JsonObject;

import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubePlaylistInfoItemExtractor;

/**
 * Reads one playlist of the library from a gridPlaylistRenderer: playlistId, title, thumbnail,
 * videoCountText and the owner's byline.
 */
public class LibraryPlaylistInfoItemExtractor extends YoutubePlaylistInfoItemExtractor {

    /**
     * Adds nothing to the parent. Every field is read by YoutubePlaylistInfoItemExtractor.
     */
    public LibraryPlaylistInfoItemExtractor(final JsonObject gridPlaylistRenderer) {
        super(gridPlaylistRenderer);
    }
}
