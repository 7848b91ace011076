/*
 * Reads one short from a shorts lockup view model and answers the stream item questions the list
 * collector asks. Title, URL, thumbnail and view count come from that object. Duration is reported
 * as -1, uploader fields, description and dates as null, and the ad and verified flags as false.
 * getViewCount tries several places in turn and returns -1 only when all of them fail, while
 * isShortFormContent checks three separate signals.
 */
package free.tube.premium.videoder.fragments.channel.shorts;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;

import java.util.Collections;
import java.util.List;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.localization.DateWrapper;
import org.schabi.newpipe.extractor.services.youtube.linkHandler.YoutubeStreamLinkHandlerFactory;
import org.schabi.newpipe.extractor.stream.StreamInfoItemExtractor;
import org.schabi.newpipe.extractor.stream.StreamType;
import org.schabi.newpipe.extractor.utils.Parser;
import org.schabi.newpipe.extractor.utils.Utils;

public class YouTubeShortInfoItemExtractor implements StreamInfoItemExtractor {
    /**
     * The view model of a single short; every getter reads from it and nothing is cached.
     */
    private final JsonObject videoInfo;

    public YouTubeShortInfoItemExtractor(final JsonObject videoInfoItem) {
        this.videoInfo = videoInfoItem;
    }

    @Override
    public StreamType getStreamType() {
        return StreamType.NONE;
    }

    @Override
    public String getUrl() throws ParsingException {
        try {
            // The video id sits under the tap command's reel watch endpoint. The link handler
            // turns it into a stream URL, and any failure along the way becomes a
            // ParsingException.
            String id = videoInfo.getObject("onTap")
                    .getObject("innertubeCommand")
                    .getObject("reelWatchEndpoint")
                    .getString("videoId");
            return YoutubeStreamLinkHandlerFactory.getInstance().getUrl(id);
        } catch (Exception e) {
            throw new ParsingException("Could not get url", e);
        }
    }

    @Override
    public String getName() throws ParsingException {
        String title = videoInfo.getObject("overlayMetadata")
                .getObject("primaryText")
                .getString("content");
        // A missing or empty title is an error rather than a blank name.
        if (Utils.isNullOrEmpty(title)) {
            throw new ParsingException("Could not get name");
        }

        return title;
    }

    @Override
    public List<Image> getUploaderAvatars() {
        return Collections.emptyList();
    }

    @Override
    public List<Image> getThumbnails() throws ParsingException {
        JsonArray thumbnails = videoInfo.getObject("thumbnail")
                .getArray("sources");

        // Only the first source is used, with its size unknown; with no sources the list is empty.
        if (!thumbnails.isEmpty()) {
            JsonObject thumbnail = (JsonObject) thumbnails.get(0);
            return List.of(new Image(
                    thumbnail.getString("url"),
                    Image.HEIGHT_UNKNOWN,
                    Image.WIDTH_UNKNOWN,
                    Image.ResolutionLevel.UNKNOWN
            ));
        }

        return Collections.emptyList();
    }

    @Override
    public long getDuration() {
        // -1 marks the duration as unknown.
        return -1;
    }

    @Override
    public long getViewCount() {
        String text = videoInfo.getObject("overlayMetadata")
                .getObject("secondaryText")
                .getString("content");

        try {
            if (!Utils.isNullOrEmpty(text)) {
                // For example, "1,234 views" has its non-digits removed and parses to 1234. Text
                // such as "1.2K views" is read with its letter, giving 1200.
                String viewCount = text.toLowerCase();
                // Order matters: "no views" maps to 0 and a "recommended" label maps to -1 before
                // any number is parsed. Plain counts such as "12 views" lack a k, m or b suffix
                // and go to the digit-stripping branch, giving 12.
                if (viewCount.contains("no views")) {
                    return 0;
                } else if (viewCount.contains("recommended")) {
                    return -1;
                } else if (viewCount.matches("[\\d.,]+[kmb]\\b.*")) {
                    return Utils.mixedNumberWordToLong(text);
                } else {
                    return Long.parseLong(Utils.removeNonDigitCharacters(text));
                }
            } else {
                // Empty text lands in the catch below, so the accessibility label is tried
                // instead.
                throw new ParsingException("could not find short view count");
            }
        } catch (Exception ignored) {
        }

        // Fall back to the accessibility label for non-live streams.
        if (getStreamType() != StreamType.LIVE_STREAM) {
            // getStreamType returns NONE here, so this fallback is always tried. A label ending in
            // "1,234 views" yields the group "1,234" and then 1234. A missing label gives an empty
            // string, and the next fallback runs.
            try {
                return Long.parseLong(Utils.removeNonDigitCharacters(Parser.matchGroup1(
                        "([\\d,]+) views$",
                        videoInfo.getObject("title")
                                .getObject("accessibility")
                                .getObject("accessibilityData")
                                .getString("label", ""))));
            } catch (Exception ignored) {
            }
        }
        // Fall back to the short view count fields.
        try {
            // The text of the first run under videoInfo, or else under shortViewCountText, is read
            // as a number word such as "3.4K".
            if (videoInfo.has("videoInfo")) {
                return Utils.mixedNumberWordToLong(videoInfo.getObject("videoInfo")
                        .getArray("runs")
                        .getObject(0)
                        .getString("text"));
            } else if (videoInfo.has("shortViewCountText")) {
                return Utils.mixedNumberWordToLong(videoInfo.getObject("shortViewCountText")
                        .getArray("runs")
                        .getObject(0)
                        .getString("text"));
            }
        } catch (Exception ignored) {
        }

        // Note that -1 means "no view count available", while 0 is a valid value which
        // means "nobody has viewed the video yet".
        return -1;
    }

    @Override
    public String getUploaderName() {
        return null;
    }

    @Override
    public String getUploaderUrl() {
        return null;
    }

    @Override
    public boolean isAd() {
        return false;
    }

    @Override
    public String getShortDescription() {
        return null;
    }

    @Override
    public String getTextualUploadDate() {
        return null;
    }

    @Override
    public DateWrapper getUploadDate() {
        return null;
    }

    @Override
    public boolean isUploaderVerified() {
        return false;
    }

    /**
     * Checks the page type first, then a reelWatchEndpoint (under the navigation endpoint or the
     * on-tap command), then a thumbnail time overlay. Any exception along the way is rethrown as a
     * ParsingException.
     */
    @Override
    public boolean isShortFormContent() throws ParsingException {
        try {
            final String urlType = videoInfo
                    .getObject("navigationEndpoint")
                    .getObject("commandMetadata")
                    .getObject("webCommandMetadata")
                    .getString("webPageType");

            // A shorts web page type settles the answer at once; the later checks run only while
            // isShort is still false.
            boolean isShort = !Utils.isNullOrEmpty(urlType) && urlType.equals("WEB_PAGE_TYPE_SHORTS");
            // Sometimes, above method doesn't work, we must try to get things differently
            if (!isShort) {
                isShort = videoInfo
                        .getObject("navigationEndpoint")
                        .has("reelWatchEndpoint")
                        || videoInfo.getObject("onTap").getObject("innertubeCommand")
                        .has("reelWatchEndpoint");
            }
            if (!isShort) {
                final JsonObject overlay = videoInfo.getArray("thumbnailOverlays")
                        .stream()
                        .filter(JsonObject.class::isInstance)
                        .map(JsonObject.class::cast)
                        .filter(e -> e.has("thumbnailOverlayTimeStatusRenderer"))
                        .map(e -> e.getObject("thumbnailOverlayTimeStatusRenderer"))
                        .findFirst()
                        .orElse(null);

                if (!Utils.isNullOrEmpty(overlay)) {
                    // The overlay marks a short when its style equals SHORTS in any letter case or
                    // its icon type contains "shorts". With no time-status overlay, the result
                    // stays false.
                    isShort = overlay.getString("style", "").equalsIgnoreCase("SHORTS") ||
                            overlay.getObject("icon").getString("iconType", "").toLowerCase().contains("shorts");
                }
            }

            return isShort;
        } catch (Exception e) {
            throw new ParsingException("Could not determine if this is short-form content", e);
        }
    }

}
