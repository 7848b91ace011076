// Stand-in for NewPipe Extractor's StreamInfo (not served by any registry here), kept simple: it
// POSTs {videoId} to youtubei/v1/player (videoDetails, microformat, streamingData formats and
// adaptiveFormats with plain "url"s) and then to youtubei/v1/next (owner, likes, date and the
// related items of secondaryResults). A failure of the "next" request is only added to getErrors().
package org.schabi.newpipe.extractor.stream;

import static org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper.getTextFromObject;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.Info;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.MultiInfoItemsCollector;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ContentNotAvailableException;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.LinkHandler;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.DateWrapper;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.services.youtube.YoutubeItemsWalker;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.utils.Utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StreamInfo extends Info {
    private static final long serialVersionUID = 1L;

    private final StreamType streamType;
    private List<Image> thumbnails = Collections.emptyList();
    private long duration = -1;
    private long viewCount = -1;
    private long likeCount = -1;
    private String uploaderName;
    private String uploaderUrl;
    private List<Image> uploaderAvatars = Collections.emptyList();
    private boolean uploaderVerified = false;
    private long uploaderSubscriberCount = -1;
    private Description description = Description.EMPTY_DESCRIPTION;
    private String textualUploadDate;
    private DateWrapper uploadDate;
    private String hlsUrl;
    private List<VideoStream> videoStreams = new ArrayList<>();
    private List<VideoStream> videoOnlyStreams = new ArrayList<>();
    private List<AudioStream> audioStreams = new ArrayList<>();
    private List<InfoItem> relatedItems = new ArrayList<>();

    public StreamInfo(final int serviceId, final String id, final String url,
                      final String originalUrl, final String name, final StreamType streamType) {
        super(serviceId, id, url, originalUrl, name);
        this.streamType = streamType;
    }

    /**
     * Only YouTube's player and next endpoints are asked here, whatever service is passed; the
     * library's getInfo takes the service's own stream extractor and so works for any service.
     */
    public static StreamInfo getInfo(final StreamingService service, final String url)
            throws IOException, ExtractionException {
        final LinkHandler linkHandler = service.getStreamLHFactory().fromUrl(url);
        final String videoId = linkHandler.getId();
        final Localization localization = NewPipe.getPreferredLocalization();
        final ContentCountry contentCountry = NewPipe.getPreferredContentCountry();

        final JsonObject player = YoutubeParsingHelper.getJsonPostResponse("player",
                JsonWriter.string(YoutubeParsingHelper.prepareDesktopJsonBuilder(localization,
                                contentCountry)
                        .value("videoId", videoId)
                        .value("contentCheckOk", true)
                        .value("racyCheckOk", true)
                        .done()).getBytes(StandardCharsets.UTF_8), localization);

        final JsonObject playability = player.getObject("playabilityStatus");
        final String status = playability.getString("status");
        // Every status other than OK becomes a plain ContentNotAvailableException here, where the
        // library throws narrower subclasses for cases such as age or region limits; a missing
        // status counts as playable.
        if (status != null && !status.equalsIgnoreCase("OK")) {
            throw new ContentNotAvailableException("Got " + status + " from player: "
                    + playability.getString("reason", ""));
        }

        final JsonObject details = player.getObject("videoDetails");
        final JsonObject microformat = player.getObject("microformat")
                .getObject("playerMicroformatRenderer");
        String name = details.getString("title");
        if (Utils.isNullOrEmpty(name)) {
            name = getTextFromObject(microformat.getObject("title"));
        }
        if (Utils.isNullOrEmpty(name)) {
            throw new ParsingException("Could not get video name");
        }
        final StreamType type = details.getBoolean("isLive")
                ? StreamType.LIVE_STREAM
                : details.getBoolean("isPostLiveDvr") ? StreamType.POST_LIVE_STREAM
                : StreamType.VIDEO_STREAM;

        final StreamInfo info = new StreamInfo(service.getServiceId(), videoId,
                linkHandler.getUrl(), url, name, type);
        info.readPlayer(details, microformat, player.getObject("streamingData"));

        try {
            final JsonObject next = YoutubeParsingHelper.getJsonPostResponse("next",
                    JsonWriter.string(YoutubeParsingHelper.prepareDesktopJsonBuilder(
                                    localization, contentCountry)
                            .value("videoId", videoId)
                            .value("contentCheckOk", true)
                            .value("racyCheckOk", true)
                            .done()).getBytes(StandardCharsets.UTF_8), localization);
            info.readNext(service, next, new TimeAgoParser(localization));
        } catch (final Exception e) {
            info.addError(e);
        }
        return info;
    }

    private static String stringOrNumber(final JsonObject object, final String key) {
        if (object.isString(key)) {
            return object.getString(key);
        }
        if (object.isNumber(key)) {
            return String.valueOf(object.getLong(key));
        }
        return null;
    }

    private void readPlayer(final JsonObject details, final JsonObject microformat,
                            final JsonObject streamingData) {
        uploaderName = details.getString("author");
        final String channelId = details.getString("channelId");
        if (!Utils.isNullOrEmpty(channelId)) {
            uploaderUrl = "https://www.youtube.com/channel/" + channelId;
        }
        final String length = stringOrNumber(details, "lengthSeconds");
        if (length != null && length.matches("\\d+")) {
            duration = Long.parseLong(length);
        }
        final String views = stringOrNumber(details, "viewCount");
        if (views != null && views.matches("\\d+")) {
            viewCount = Long.parseLong(views);
        }
        // The player's short description comes first here, as plain text, and the watch page's
        // text only fills in when it is absent or empty; the library prefers an HTML description
        // built from the watch page.
        final String shortDescription = details.getString("shortDescription");
        if (shortDescription != null) {
            description = new Description(shortDescription, Description.PLAIN_TEXT);
        }
        thumbnails = YoutubeParsingHelper.getImagesFromThumbnailsArray(
                details.getObject("thumbnail").getArray("thumbnails"));
        if (thumbnails.isEmpty()) {
            thumbnails = YoutubeParsingHelper.getImagesFromThumbnailsArray(
                    microformat.getObject("thumbnail").getArray("thumbnails"));
        }

        String date = microformat.getString("publishDate");
        if (Utils.isNullOrEmpty(date)) {
            date = microformat.getString("uploadDate");
        }
        if (!Utils.isNullOrEmpty(date)) {
            textualUploadDate = date;
            try {
                uploadDate = new DateWrapper(OffsetDateTime.parse(date));
            } catch (final DateTimeParseException e) {
                try {
                    uploadDate = new DateWrapper(LocalDate.parse(date.substring(0,
                            Math.min(10, date.length()))).atStartOfDay().atOffset(ZoneOffset.UTC));
                } catch (final DateTimeParseException e2) {
                    addError(e2);
                }
            }
        }

        hlsUrl = streamingData.getString("hlsManifestUrl");
        readFormats(streamingData.getArray("formats"), false);
        readFormats(streamingData.getArray("adaptiveFormats"), true);
    }

    private void readFormats(final JsonArray formats, final boolean adaptive) {
        for (int i = 0; i < formats.size(); i++) {
            final JsonObject format = formats.getObject(i);
            final String url = format.getString("url");
            // A format with no plain url, such as a ciphered one, is dropped with an error here;
            // the library deciphers such formats and keeps them.
            if (Utils.isNullOrEmpty(url)) {
                addError(new ParsingException("Format without a plain url (itag "
                        + format.getInt("itag", -1) + ") is not supported"));
                continue;
            }
            final String mimeType = format.getString("mimeType", "");
            final int itag = format.getInt("itag", -1);
            if (mimeType.startsWith("audio/")) {
                audioStreams.add(new AudioStream(url, itag, mimeType,
                        format.getInt("averageBitrate", format.getInt("bitrate", -1))));
            } else {
                final int height = format.getInt("height", -1);
                String resolution = format.getString("qualityLabel");
                if (resolution == null) {
                    resolution = height > 0 ? height + "p" : format.getString("quality", "");
                }
                final VideoStream stream = new VideoStream(url, itag, mimeType, resolution,
                        format.getInt("width", -1), height, adaptive);
                if (adaptive) {
                    videoOnlyStreams.add(stream);
                } else {
                    videoStreams.add(stream);
                }
            }
        }
    }

    private void readNext(final StreamingService service, final JsonObject next,
                          final TimeAgoParser timeAgoParser) {
        final JsonObject results = next.getObject("contents")
                .getObject("twoColumnWatchNextResults");
        final JsonArray contents = results.getObject("results").getObject("results")
                .getArray("contents");
        for (int i = 0; i < contents.size(); i++) {
            final JsonObject content = contents.getObject(i);
            if (content.has("videoPrimaryInfoRenderer")) {
                final JsonObject primary = content.getObject("videoPrimaryInfoRenderer");
                if (textualUploadDate == null) {
                    textualUploadDate = getTextFromObject(primary.getObject("dateText"));
                }
                if (viewCount < 0) {
                    try {
                        viewCount = YoutubeParsingHelper.getViewCountFromText(getTextFromObject(
                                primary.getObject("viewCount").getObject("videoViewCountRenderer")
                                        .getObject("viewCount")));
                    } catch (final Exception ignored) {
                        // no view count there
                    }
                }
                likeCount = findLikeCount(primary.getObject("videoActions"));
            } else if (content.has("videoSecondaryInfoRenderer")) {
                final JsonObject secondary = content.getObject("videoSecondaryInfoRenderer");
                final JsonObject owner = secondary.getObject("owner")
                        .getObject("videoOwnerRenderer");
                if (Utils.isNullOrEmpty(uploaderName)) {
                    uploaderName = getTextFromObject(owner.getObject("title"));
                }
                if (Utils.isNullOrEmpty(uploaderUrl)) {
                    uploaderUrl = YoutubeParsingHelper.getUrlFromNavigationEndpoint(
                            owner.getObject("navigationEndpoint"));
                }
                uploaderAvatars = YoutubeParsingHelper.getImagesFromThumbnailsArray(
                        owner.getObject("thumbnail").getArray("thumbnails"));
                uploaderVerified = YoutubeParsingHelper.isVerified(owner.getArray("badges"));
                final String subscribers = getTextFromObject(
                        owner.getObject("subscriberCountText"));
                if (!Utils.isNullOrEmpty(subscribers)) {
                    try {
                        uploaderSubscriberCount = Utils.mixedNumberWordToLong(subscribers);
                    } catch (final Exception ignored) {
                        // unknown
                    }
                }
                if (description.getContent().isEmpty()) {
                    String text = secondary.getObject("attributedDescription")
                            .getString("content");
                    if (text == null) {
                        text = getTextFromObject(secondary.getObject("description"));
                    }
                    if (text != null) {
                        description = new Description(text, Description.PLAIN_TEXT);
                    }
                }
            }
        }

        final MultiInfoItemsCollector collector =
                new MultiInfoItemsCollector(service.getServiceId());
        new YoutubeItemsWalker(collector::commit, timeAgoParser, false)
                .walk(results.getObject("secondaryResults").getObject("secondaryResults")
                        .getArray("results"));
        relatedItems = new ArrayList<>(collector.getItems());
        addAllErrors(collector.getErrors());
    }

    /** The first LIKE button's title ("1.2K") or toggleButtonRenderer defaultText; -1 if none. */
    private static long findLikeCount(final Object node) {
        if (node instanceof JsonObject) {
            final JsonObject object = (JsonObject) node;
            String text = null;
            if ("LIKE".equals(object.getString("iconName"))) {
                text = object.getString("title");
            } else if ("LIKE".equals(object.getObject("defaultIcon").getString("iconType"))) {
                text = getTextFromObject(object.getObject("defaultText"));
            }
            if (text != null) {
                try {
                    return Utils.mixedNumberWordToLong(text);
                } catch (final Exception e) {
                    return -1;
                }
            }
            for (final Map.Entry<String, Object> entry : object.entrySet()) {
                final long count = findLikeCount(entry.getValue());
                if (count >= 0) {
                    return count;
                }
            }
        } else if (node instanceof JsonArray) {
            for (final Object o : (JsonArray) node) {
                final long count = findLikeCount(o);
                if (count >= 0) {
                    return count;
                }
            }
        }
        return -1;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public List<Image> getThumbnails() {
        return thumbnails;
    }

    /** In seconds, -1 when unknown. */
    public long getDuration() {
        return duration;
    }

    public long getViewCount() {
        return viewCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public String getUploaderUrl() {
        return uploaderUrl;
    }

    public List<Image> getUploaderAvatars() {
        return uploaderAvatars;
    }

    public boolean isUploaderVerified() {
        return uploaderVerified;
    }

    public long getUploaderSubscriberCount() {
        return uploaderSubscriberCount;
    }

    public Description getDescription() {
        return description;
    }

    public String getTextualUploadDate() {
        return textualUploadDate;
    }

    public DateWrapper getUploadDate() {
        return uploadDate;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    /** Streams with video and audio ("formats"). */
    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }

    /** Video-only adaptive streams. */
    public List<VideoStream> getVideoOnlyStreams() {
        return videoOnlyStreams;
    }

    /** Audio-only adaptive streams. */
    public List<AudioStream> getAudioStreams() {
        return audioStreams;
    }

    public List<InfoItem> getRelatedItems() {
        return relatedItems;
    }
}
