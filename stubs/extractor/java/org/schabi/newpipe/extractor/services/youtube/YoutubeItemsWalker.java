// Part of the NewPipe Extractor stand-in (not served by any registry here): walks an InnerTube JSON
// subtree in document order and hands every item renderer it meets to an item extractor; used by
// the StreamInfo, search, channel, playlist and kiosk stand-ins.
package org.schabi.newpipe.extractor.services.youtube;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;

import org.schabi.newpipe.extractor.InfoItemExtractor;
import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeChannelInfoItemExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubePlaylistInfoItemExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamInfoItemExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamInfoItemLockupExtractor;

import java.util.Map;
import java.util.function.Consumer;

public final class YoutubeItemsWalker {
    private final Consumer<InfoItemExtractor> sink;
    private final TimeAgoParser timeAgoParser;
    private final boolean streamsOnly;
    private String continuationToken;

    /**
     * @param sink        receives an extractor for every item found
     * @param streamsOnly when true, channel and playlist renderers are ignored
     */
    public YoutubeItemsWalker(final Consumer<InfoItemExtractor> sink,
                              final TimeAgoParser timeAgoParser,
                              final boolean streamsOnly) {
        this.sink = sink;
        this.timeAgoParser = timeAgoParser;
        this.streamsOnly = streamsOnly;
    }

    /**
     * @return the token of the last continuationItemRenderer seen so far, or null
     */
    public String getContinuationToken() {
        return continuationToken;
    }

    public YoutubeItemsWalker walk(final Object node) {
        if (node instanceof JsonArray) {
            for (final Object o : (JsonArray) node) {
                walk(o);
            }
        } else if (node instanceof JsonObject) {
            for (final Map.Entry<String, Object> entry : ((JsonObject) node).entrySet()) {
                if (!(entry.getValue() instanceof JsonObject) || !handle(entry.getKey(),
                        (JsonObject) entry.getValue())) {
                    walk(entry.getValue());
                }
            }
        }
        return this;
    }

    private boolean handle(final String key, final JsonObject value) {
        switch (key) {
            case "videoRenderer":
            case "gridVideoRenderer":
            case "compactVideoRenderer":
            case "playlistVideoRenderer":
                sink.accept(new YoutubeStreamInfoItemExtractor(value, timeAgoParser));
                return true;
            case "lockupViewModel":
                if ("LOCKUP_CONTENT_TYPE_VIDEO".equals(value.getString("contentType"))) {
                    sink.accept(new YoutubeStreamInfoItemLockupExtractor(value, timeAgoParser));
                }
                return true;
            case "channelRenderer":
            case "gridChannelRenderer":
                if (!streamsOnly) {
                    sink.accept(new YoutubeChannelInfoItemExtractor(value));
                }
                return true;
            case "playlistRenderer":
            case "gridPlaylistRenderer":
                if (!streamsOnly) {
                    sink.accept(new YoutubePlaylistInfoItemExtractor(value));
                }
                return true;
            case "continuationItemRenderer":
                final String token = YoutubeParsingHelper.getContinuationToken(value);
                if (token != null) {
                    continuationToken = token;
                }
                return true;
            default:
                return false;
        }
    }
}
