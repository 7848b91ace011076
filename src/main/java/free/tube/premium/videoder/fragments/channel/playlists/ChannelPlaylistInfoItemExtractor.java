package free.tube.premium.videoder.fragments.channel.playlists;

import com.grack.nanojson.JsonObject;

import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubePlaylistInfoItemExtractor;

/**
 * A gridPlaylistRenderer of a channel's playlists tab. Those entries have no byline, so the
 * uploader is the channel whose tab is listed.
 */
public class ChannelPlaylistInfoItemExtractor extends YoutubePlaylistInfoItemExtractor {
    /**
     * The name of the channel whose tab is listed. Every item from one tab gets the same value.
     */
    private final String uploaderName;

    public ChannelPlaylistInfoItemExtractor(final JsonObject gridPlaylistRenderer,
                                            final String uploaderName) {
        super(gridPlaylistRenderer);
        this.uploaderName = uploaderName;
    }

    /**
     * Returns the name given to the constructor instead of reading it from the renderer.
     */
    @Override
    public String getUploaderName() {
        return uploaderName;
    }
}
