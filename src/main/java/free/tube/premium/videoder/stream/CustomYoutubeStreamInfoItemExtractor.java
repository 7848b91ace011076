package free.tube.premium.videoder.stream;

import com.grack.nanojson.JsonObject;

import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamInfoItemExtractor;

/**
 * Reads one entry of a playlist (a playlistVideoRenderer): videoId, title, thumbnail,
 * lengthSeconds or lengthText, shortBylineText, and videoInfo runs such as ["1.2K views", " • ",
 * "3 days ago"]. These are the keys the video renderer extractor already reads; removed entries
 * ("[Private video]", "[Deleted video]") are skipped like ads.
 */
public class CustomYoutubeStreamInfoItemExtractor extends YoutubeStreamInfoItemExtractor {

    /**
     * All parsing is the superclass's. timeAgoParser turns texts like "3 days ago" into an upload
     * date.
     */
    public CustomYoutubeStreamInfoItemExtractor(final JsonObject playlistVideoRenderer,
                                                final TimeAgoParser timeAgoParser) {
        super(playlistVideoRenderer, timeAgoParser);
    }
}
