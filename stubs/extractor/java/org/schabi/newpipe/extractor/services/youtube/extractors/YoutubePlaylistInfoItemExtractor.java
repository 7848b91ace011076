// Stand-in for NewPipe Extractor's YoutubePlaylistInfoItemExtractor (not served by any registry
// here): reads a playlistRenderer or gridPlaylistRenderer (used by the search stand-in).
package org.schabi.newpipe.extractor.services.youtube.extractors;

import static org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper.getTextFromObject;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItemExtractor;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.utils.Utils;

import java.util.List;

public class YoutubePlaylistInfoItemExtractor implements PlaylistInfoItemExtractor {
    private static final String[] UPLOADER_KEYS = {"longBylineText", "shortBylineText",
            "ownerText"};

    private final JsonObject playlistInfoItem;

    public YoutubePlaylistInfoItemExtractor(final JsonObject playlistInfoItem) {
        this.playlistInfoItem = playlistInfoItem;
    }

    @Override
    public String getName() throws ParsingException {
        final String name = getTextFromObject(playlistInfoItem.getObject("title"));
        if (Utils.isNullOrEmpty(name)) {
            throw new ParsingException("Could not get name");
        }
        return name;
    }

    /** @return https://www.youtube.com/playlist?list=&lt;playlistId&gt; */
    @Override
    public String getUrl() throws ParsingException {
        final String id = playlistInfoItem.getString("playlistId");
        if (Utils.isNullOrEmpty(id)) {
            throw new ParsingException("Could not get url");
        }
        return "https://www.youtube.com/playlist?list=" + id;
    }

    @Override
    public List<Image> getThumbnails() {
        JsonArray thumbnails = playlistInfoItem.getArray("thumbnails").getObject(0)
                .getArray("thumbnails");
        if (thumbnails.isEmpty()) {
            thumbnails = playlistInfoItem.getObject("thumbnail").getArray("thumbnails");
        }
        if (thumbnails.isEmpty()) {
            thumbnails = playlistInfoItem.getObject("thumbnailRenderer")
                    .getObject("playlistVideoThumbnailRenderer").getObject("thumbnail")
                    .getArray("thumbnails");
        }
        return YoutubeParsingHelper.getImagesFromThumbnailsArray(thumbnails);
    }

    @Override
    public String getUploaderName() {
        for (final String key : UPLOADER_KEYS) {
            final String name = getTextFromObject(playlistInfoItem.getObject(key));
            if (!Utils.isNullOrEmpty(name)) {
                return name;
            }
        }
        return null;
    }

    @Override
    public String getUploaderUrl() {
        for (final String key : UPLOADER_KEYS) {
            final String url = YoutubeParsingHelper.getUrlFromNavigationEndpoint(playlistInfoItem
                    .getObject(key).getArray("runs").getObject(0)
                    .getObject("navigationEndpoint"));
            if (!Utils.isNullOrEmpty(url)) {
                return url;
            }
        }
        return null;
    }

    @Override
    public boolean isUploaderVerified() {
        return YoutubeParsingHelper.isVerified(playlistInfoItem.getArray("ownerBadges"));
    }

    @Override
    public long getStreamCount() {
        String text = playlistInfoItem.getString("videoCount");
        if (Utils.isNullOrEmpty(text)) {
            text = getTextFromObject(playlistInfoItem.getObject("videoCountText"));
        }
        if (Utils.isNullOrEmpty(text)) {
            text = getTextFromObject(playlistInfoItem.getObject("videoCountShortText"));
        }
        if (Utils.isNullOrEmpty(text)) {
            return -1;
        }
        try {
            return Utils.mixedNumberWordToLong(text);
        } catch (final Exception e) {
            return -1;
        }
    }
}
