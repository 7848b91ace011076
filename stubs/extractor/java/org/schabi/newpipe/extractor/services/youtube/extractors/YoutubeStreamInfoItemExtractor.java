// Stand-in for NewPipe Extractor's YoutubeStreamInfoItemExtractor (not served by any registry
// here): reads a videoRenderer, gridVideoRenderer, compactVideoRenderer or playlistVideoRenderer.
package org.schabi.newpipe.extractor.services.youtube.extractors;

import static org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper.getTextFromObject;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.localization.DateWrapper;
import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.services.youtube.linkHandler.YoutubeStreamLinkHandlerFactory;
import org.schabi.newpipe.extractor.stream.StreamInfoItemExtractor;
import org.schabi.newpipe.extractor.stream.StreamType;
import org.schabi.newpipe.extractor.utils.Parser;
import org.schabi.newpipe.extractor.utils.Utils;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.List;

public class YoutubeStreamInfoItemExtractor implements StreamInfoItemExtractor {
    private static final String[] UPLOADER_KEYS = {"longBylineText", "ownerText",
            "shortBylineText"};

    private final JsonObject videoInfo;
    private final TimeAgoParser timeAgoParser;
    private StreamType cachedStreamType;

    /**
     * @param videoInfoItem the renderer object
     * @param timeAgoParser used for getUploadDate; may be null (no upload date then)
     */
    public YoutubeStreamInfoItemExtractor(final JsonObject videoInfoItem,
                                          final TimeAgoParser timeAgoParser) {
        this.videoInfo = videoInfoItem;
        this.timeAgoParser = timeAgoParser;
    }

    private static JsonObject object(final Object o) {
        return o instanceof JsonObject ? (JsonObject) o : new JsonObject();
    }

    @Override
    public StreamType getStreamType() {
        if (cachedStreamType != null) {
            return cachedStreamType;
        }
        cachedStreamType = StreamType.VIDEO_STREAM;
        for (final Object b : videoInfo.getArray("badges")) {
            final JsonObject badge = object(b).getObject("metadataBadgeRenderer");
            if ("BADGE_STYLE_TYPE_LIVE_NOW".equals(badge.getString("style"))
                    || "LIVE NOW".equalsIgnoreCase(badge.getString("label", ""))
                    || "LIVE".equalsIgnoreCase(badge.getString("label", ""))) {
                cachedStreamType = StreamType.LIVE_STREAM;
                return cachedStreamType;
            }
        }
        for (final Object o : videoInfo.getArray("thumbnailOverlays")) {
            final String style = object(o).getObject("thumbnailOverlayTimeStatusRenderer")
                    .getString("style", "");
            if (style.equalsIgnoreCase("LIVE")) {
                cachedStreamType = StreamType.LIVE_STREAM;
                return cachedStreamType;
            }
        }
        return cachedStreamType;
    }

    @Override
    public boolean isAd() {
        final String name = getTextFromObject(videoInfo.getObject("title"));
        return isPremium() || "[Private video]".equals(name) || "[Deleted video]".equals(name);
    }

    private boolean isPremium() {
        for (final Object b : videoInfo.getArray("badges")) {
            if ("Premium".equals(object(b).getObject("metadataBadgeRenderer")
                    .getString("label"))) {
                return true;
            }
        }
        return false;
    }

    private boolean isPremiere() {
        return videoInfo.has("upcomingEventData");
    }

    @Override
    public String getUrl() throws ParsingException {
        try {
            return YoutubeStreamLinkHandlerFactory.getInstance()
                    .getUrl(videoInfo.getString("videoId"));
        } catch (final Exception e) {
            throw new ParsingException("Could not get url", e);
        }
    }

    @Override
    public String getName() throws ParsingException {
        String name = getTextFromObject(videoInfo.getObject("title"));
        if (Utils.isNullOrEmpty(name)) {
            name = getTextFromObject(videoInfo.getObject("headline"));
        }
        if (Utils.isNullOrEmpty(name)) {
            throw new ParsingException("Could not get name");
        }
        return name;
    }

    @Override
    public long getDuration() throws ParsingException {
        if (getStreamType() == StreamType.LIVE_STREAM || isPremiere()) {
            return -1;
        }
        String duration = getTextFromObject(videoInfo.getObject("lengthText"));
        if (Utils.isNullOrEmpty(duration)) {
            if (videoInfo.isString("lengthSeconds")) {
                duration = videoInfo.getString("lengthSeconds");
            } else if (videoInfo.isNumber("lengthSeconds")) {
                return videoInfo.getLong("lengthSeconds");
            }
        }
        if (Utils.isNullOrEmpty(duration)) {
            for (final Object o : videoInfo.getArray("thumbnailOverlays")) {
                final JsonObject status = object(o)
                        .getObject("thumbnailOverlayTimeStatusRenderer");
                final String text = getTextFromObject(status.getObject("text"));
                if (!Utils.isNullOrEmpty(text) && text.matches("[\\d:.]+")) {
                    duration = text;
                    break;
                }
            }
        }
        // With no duration in any source this returns -1 in this stub; the library's extractor
        // returns -1 only for premieres and otherwise throws a ParsingException.
        if (Utils.isNullOrEmpty(duration)) {
            return -1;
        }
        return YoutubeParsingHelper.parseDurationString(duration);
    }

    @Override
    public String getUploaderName() {
        for (final String key : UPLOADER_KEYS) {
            final String name = getTextFromObject(videoInfo.getObject(key));
            if (!Utils.isNullOrEmpty(name)) {
                return name;
            }
        }
        // No uploader text gives null in this stub, unlike the library's extractor, which throws a
        // ParsingException.
        return null;
    }

    @Override
    public String getUploaderUrl() {
        for (final String key : UPLOADER_KEYS) {
            final String url = YoutubeParsingHelper.getUrlFromNavigationEndpoint(videoInfo
                    .getObject(key).getArray("runs").getObject(0)
                    .getObject("navigationEndpoint"));
            if (!Utils.isNullOrEmpty(url)) {
                return url;
            }
        }
        return null;
    }

    @Override
    public List<Image> getUploaderAvatars() {
        JsonArray thumbnails = videoInfo.getObject("channelThumbnailSupportedRenderers")
                .getObject("channelThumbnailWithLinkRenderer").getObject("thumbnail")
                .getArray("thumbnails");
        if (thumbnails.isEmpty()) {
            thumbnails = videoInfo.getObject("channelThumbnail").getArray("thumbnails");
        }
        if (thumbnails.isEmpty()) {
            thumbnails = videoInfo.getObject("avatar").getObject("decoratedAvatarViewModel")
                    .getObject("avatar").getObject("avatarViewModel").getObject("image")
                    .getArray("sources");
        }
        return YoutubeParsingHelper.getImagesFromThumbnailsArray(thumbnails);
    }

    @Override
    public boolean isUploaderVerified() {
        return YoutubeParsingHelper.isVerified(videoInfo.getArray("ownerBadges"));
    }

    @Override
    public String getTextualUploadDate() {
        if (getStreamType() == StreamType.LIVE_STREAM) {
            return null;
        }
        // Premieres get no special case in this stub; the library's extractor returns their
        // scheduled start, formatted as a date and time, as the textual upload date.
        final String published = getTextFromObject(videoInfo.getObject("publishedTimeText"));
        if (!Utils.isNullOrEmpty(published)) {
            return published;
        }
        final JsonArray runs = videoInfo.getObject("videoInfo").getArray("runs");
        if (runs.size() > 2) {
            return runs.getObject(2).getString("text");
        }
        return null;
    }

    @Override
    public DateWrapper getUploadDate() throws ParsingException {
        if (getStreamType() == StreamType.LIVE_STREAM) {
            return null;
        }
        if (isPremiere()) {
            final String startTime = videoInfo.getObject("upcomingEventData")
                    .getString("startTime");
            if (startTime != null && startTime.matches("\\d+")) {
                return new DateWrapper(OffsetDateTime.ofInstant(
                        Instant.ofEpochSecond(Long.parseLong(startTime)), ZoneOffset.UTC));
            }
        }
        final String textualDate = getTextualUploadDate();
        if (timeAgoParser == null || Utils.isNullOrEmpty(textualDate)) {
            return null;
        }
        return timeAgoParser.parse(textualDate);
    }

    @Override
    public long getViewCount() {
        final String viewCountText = getTextFromObject(videoInfo.getObject("viewCountText"));
        if (!Utils.isNullOrEmpty(viewCountText)) {
            try {
                return YoutubeParsingHelper.getViewCountFromText(viewCountText);
            } catch (final Exception ignored) {
                // try the next source
            }
        }
        if (getStreamType() != StreamType.LIVE_STREAM) {
            try {
                return Long.parseLong(Utils.removeNonDigitCharacters(Parser.matchGroup1(
                        "([\\d,]+) views$", videoInfo.getObject("title")
                                .getObject("accessibility").getObject("accessibilityData")
                                .getString("label", ""))));
            } catch (final Exception ignored) {
                // try the next source
            }
        }
        try {
            final JsonArray runs = videoInfo.getObject("videoInfo").getArray("runs");
            if (!runs.isEmpty()) {
                return YoutubeParsingHelper.getViewCountFromText(
                        runs.getObject(0).getString("text"));
            }
        } catch (final Exception ignored) {
            // try the next source
        }
        try {
            final String shortText = getTextFromObject(
                    videoInfo.getObject("shortViewCountText"));
            if (!Utils.isNullOrEmpty(shortText)) {
                return YoutubeParsingHelper.getViewCountFromText(shortText);
            }
        } catch (final Exception ignored) {
            // no view count
        }
        return -1;
    }

    @Override
    public List<Image> getThumbnails() {
        return YoutubeParsingHelper.getImagesFromThumbnailsArray(
                videoInfo.getObject("thumbnail").getArray("thumbnails"));
    }

    @Override
    public String getShortDescription() {
        final JsonArray snippets = videoInfo.getArray("detailedMetadataSnippets");
        if (!snippets.isEmpty()) {
            final String text = getTextFromObject(snippets.getObject(0)
                    .getObject("snippetText"));
            if (!Utils.isNullOrEmpty(text)) {
                return text;
            }
        }
        return getTextFromObject(videoInfo.getObject("descriptionSnippet"));
    }

    @Override
    public boolean isShortFormContent() {
        final JsonObject navigationEndpoint = videoInfo.getObject("navigationEndpoint");
        if ("WEB_PAGE_TYPE_SHORTS".equals(navigationEndpoint.getObject("commandMetadata")
                .getObject("webCommandMetadata").getString("webPageType"))
                || navigationEndpoint.has("reelWatchEndpoint")) {
            return true;
        }
        for (final Object o : videoInfo.getArray("thumbnailOverlays")) {
            final JsonObject status = object(o).getObject("thumbnailOverlayTimeStatusRenderer");
            if (status.getString("style", "").equalsIgnoreCase("SHORTS")
                    || status.getObject("icon").getString("iconType", "")
                    .toLowerCase().contains("shorts")) {
                return true;
            }
        }
        return false;
    }
}
