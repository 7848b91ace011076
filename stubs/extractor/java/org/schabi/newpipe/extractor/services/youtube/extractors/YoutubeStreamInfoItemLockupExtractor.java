// Stand-in for NewPipe Extractor's YoutubeStreamInfoItemLockupExtractor (not served by any
// registry here): reads a lockupViewModel of contentType LOCKUP_CONTENT_TYPE_VIDEO. Duration badges
// are read from both overlays[].thumbnailOverlayBadgeViewModel.thumbnailBadges[] and
// overlays[].thumbnailBottomOverlayViewModel.badges[].
package org.schabi.newpipe.extractor.services.youtube.extractors;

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
import org.schabi.newpipe.extractor.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class YoutubeStreamInfoItemLockupExtractor implements StreamInfoItemExtractor {
    private final JsonObject lockupViewModel;
    private final TimeAgoParser timeAgoParser;
    private final JsonObject metadata;
    private final JsonArray metadataRows;

    /**
     * @param lockupViewModel the lockupViewModel object
     * @param timeAgoParser   used for getUploadDate; may be null (no upload date then)
     */
    public YoutubeStreamInfoItemLockupExtractor(final JsonObject lockupViewModel,
                                                final TimeAgoParser timeAgoParser) {
        this.lockupViewModel = lockupViewModel;
        this.timeAgoParser = timeAgoParser;
        this.metadata = lockupViewModel.getObject("metadata")
                .getObject("lockupMetadataViewModel");
        this.metadataRows = metadata.getObject("metadata")
                .getObject("contentMetadataViewModel").getArray("metadataRows");
    }

    private JsonObject part(final int row, final int index) {
        return metadataRows.getObject(row).getArray("metadataParts").getObject(index);
    }

    private String partText(final int row, final int index) {
        return part(row, index).getObject("text").getString("content");
    }

    private List<String> allPartTexts() {
        final List<String> texts = new ArrayList<>();
        for (int r = 0; r < metadataRows.size(); r++) {
            final JsonArray parts = metadataRows.getObject(r).getArray("metadataParts");
            for (int p = 0; p < parts.size(); p++) {
                final String t = parts.getObject(p).getObject("text").getString("content");
                if (t != null) {
                    texts.add(t);
                }
            }
        }
        return texts;
    }

    private List<JsonObject> badges() {
        final List<JsonObject> badges = new ArrayList<>();
        final JsonArray overlays = lockupViewModel.getObject("contentImage")
                .getObject("thumbnailViewModel").getArray("overlays");
        for (int i = 0; i < overlays.size(); i++) {
            final JsonObject overlay = overlays.getObject(i);
            final JsonArray thumbnailBadges = overlay.getObject("thumbnailOverlayBadgeViewModel")
                    .getArray("thumbnailBadges");
            for (int j = 0; j < thumbnailBadges.size(); j++) {
                badges.add(thumbnailBadges.getObject(j).getObject("thumbnailBadgeViewModel"));
            }
            final JsonArray bottomBadges = overlay.getObject("thumbnailBottomOverlayViewModel")
                    .getArray("badges");
            for (int j = 0; j < bottomBadges.size(); j++) {
                badges.add(bottomBadges.getObject(j).getObject("thumbnailBadgeViewModel"));
            }
        }
        return badges;
    }

    private JsonObject onTapCommand() {
        return lockupViewModel.getObject("rendererContext").getObject("commandContext")
                .getObject("onTap").getObject("innertubeCommand");
    }

    @Override
    public boolean isAd() {
        return false;
    }

    @Override
    public StreamType getStreamType() {
        for (final JsonObject badge : badges()) {
            if ("THUMBNAIL_OVERLAY_BADGE_STYLE_LIVE".equals(badge.getString("badgeStyle"))
                    || "LIVE".equalsIgnoreCase(badge.getString("text", ""))) {
                return StreamType.LIVE_STREAM;
            }
        }
        return StreamType.VIDEO_STREAM;
    }

    @Override
    public String getUrl() throws ParsingException {
        String id = lockupViewModel.getString("contentId");
        if (Utils.isNullOrEmpty(id)) {
            id = onTapCommand().getObject("watchEndpoint").getString("videoId");
        }
        try {
            return YoutubeStreamLinkHandlerFactory.getInstance().getUrl(id);
        } catch (final Exception e) {
            throw new ParsingException("Could not get url", e);
        }
    }

    @Override
    public String getName() throws ParsingException {
        final String name = YoutubeParsingHelper.getTextAtKey(metadata, "title");
        if (Utils.isNullOrEmpty(name)) {
            throw new ParsingException("Could not get name");
        }
        return name;
    }

    @Override
    public List<Image> getThumbnails() {
        return YoutubeParsingHelper.getImagesFromThumbnailsArray(lockupViewModel
                .getObject("contentImage").getObject("thumbnailViewModel")
                .getObject("image").getArray("sources"));
    }

    @Override
    public long getDuration() throws ParsingException {
        if (getStreamType() == StreamType.LIVE_STREAM) {
            return -1;
        }
        for (final JsonObject badge : badges()) {
            final String text = badge.getString("text");
            if (text != null && text.matches("\\d+(:\\d+)+")) {
                return YoutubeParsingHelper.parseDurationString(text);
            }
        }
        return -1;
    }

    @Override
    public String getUploaderName() {
        return partText(0, 0);
    }

    @Override
    public String getUploaderUrl() {
        String url = YoutubeParsingHelper.getUrlFromNavigationEndpoint(metadata.getObject("image")
                .getObject("decoratedAvatarViewModel").getObject("rendererContext")
                .getObject("commandContext").getObject("onTap").getObject("innertubeCommand"));
        if (Utils.isNullOrEmpty(url)) {
            url = YoutubeParsingHelper.getUrlFromNavigationEndpoint(part(0, 0).getObject("text")
                    .getArray("commandRuns").getObject(0).getObject("onTap")
                    .getObject("innertubeCommand"));
        }
        return url;
    }

    @Override
    public List<Image> getUploaderAvatars() {
        return YoutubeParsingHelper.getImagesFromThumbnailsArray(metadata.getObject("image")
                .getObject("decoratedAvatarViewModel").getObject("avatar")
                .getObject("avatarViewModel").getObject("image").getArray("sources"));
    }

    @Override
    public boolean isUploaderVerified() {
        final JsonArray attachmentRuns = part(0, 0).getObject("text")
                .getArray("attachmentRuns");
        for (int i = 0; i < attachmentRuns.size(); i++) {
            final JsonArray sources = attachmentRuns.getObject(i).getObject("element")
                    .getObject("type").getObject("imageType").getObject("image")
                    .getArray("sources");
            for (int j = 0; j < sources.size(); j++) {
                if ("CHECK_CIRCLE_FILLED".equals(sources.getObject(j)
                        .getObject("clientResource").getString("imageName"))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public long getViewCount() {
        String text = partText(1, 0);
        if (text == null) {
            for (final String t : allPartTexts()) {
                final String lower = t.toLowerCase(Locale.ROOT);
                if (lower.endsWith("views") || lower.endsWith("view")
                        || lower.endsWith("watching")) {
                    text = t;
                    break;
                }
            }
        }
        if (text == null) {
            return -1;
        }
        try {
            return YoutubeParsingHelper.getViewCountFromText(text);
        } catch (final Exception e) {
            return -1;
        }
    }

    @Override
    public String getTextualUploadDate() {
        if (getStreamType() == StreamType.LIVE_STREAM) {
            return null;
        }
        final String text = partText(1, 1);
        if (text != null) {
            return text;
        }
        for (final String t : allPartTexts()) {
            if (t.toLowerCase(Locale.ROOT).endsWith("ago")) {
                return t;
            }
        }
        return null;
    }

    @Override
    public DateWrapper getUploadDate() throws ParsingException {
        final String textualDate = getTextualUploadDate();
        if (timeAgoParser == null || Utils.isNullOrEmpty(textualDate)) {
            return null;
        }
        return timeAgoParser.parse(textualDate);
    }

    @Override
    public boolean isShortFormContent() {
        return onTapCommand().has("reelWatchEndpoint");
    }
}
