// Stand-in for NewPipe Extractor's YoutubeChannelInfoItemExtractor (not served by any registry
// here): reads a gridChannelRenderer or channelRenderer.
package org.schabi.newpipe.extractor.services.youtube.extractors;

import static org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper.getTextFromObject;

import com.grack.nanojson.JsonObject;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.channel.ChannelInfoItemExtractor;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.utils.Utils;

import java.util.List;

public class YoutubeChannelInfoItemExtractor implements ChannelInfoItemExtractor {
    private final JsonObject channelInfoItem;

    public YoutubeChannelInfoItemExtractor(final JsonObject channelInfoItem) {
        this.channelInfoItem = channelInfoItem;
    }

    /** Newer renderers put the @handle in subscriberCountText and the subscribers in videoCountText. */
    private boolean withHandle() {
        final String subscribers = getTextFromObject(
                channelInfoItem.getObject("subscriberCountText"));
        return subscribers != null && subscribers.startsWith("@");
    }

    @Override
    public String getName() throws ParsingException {
        final String name = getTextFromObject(channelInfoItem.getObject("title"));
        if (Utils.isNullOrEmpty(name)) {
            throw new ParsingException("Could not get name");
        }
        return name;
    }

    /** @return https://www.youtube.com/channel/&lt;channelId&gt; */
    @Override
    public String getUrl() throws ParsingException {
        final String id = channelInfoItem.getString("channelId");
        if (Utils.isNullOrEmpty(id)) {
            throw new ParsingException("Could not get url");
        }
        return "https://www.youtube.com/channel/" + id;
    }

    @Override
    public List<Image> getThumbnails() {
        return YoutubeParsingHelper.getImagesFromThumbnailsArray(
                channelInfoItem.getObject("thumbnail").getArray("thumbnails"));
    }

    @Override
    public long getSubscriberCount() {
        final String text = getTextFromObject(channelInfoItem.getObject(
                withHandle() ? "videoCountText" : "subscriberCountText"));
        if (Utils.isNullOrEmpty(text)) {
            return -1;
        }
        if (text.toLowerCase().startsWith("no ")) {
            return 0;
        }
        try {
            return Utils.mixedNumberWordToLong(text);
        } catch (final Exception e) {
            return -1;
        }
    }

    @Override
    public long getStreamCount() {
        if (withHandle()) {
            return -1;
        }
        final String digits = Utils.removeNonDigitCharacters(
                getTextFromObject(channelInfoItem.getObject("videoCountText")));
        return digits.isEmpty() ? -1 : Long.parseLong(digits);
    }

    @Override
    public boolean isVerified() {
        return YoutubeParsingHelper.isVerified(channelInfoItem.getArray("ownerBadges"));
    }

    @Override
    public String getDescription() {
        return getTextFromObject(channelInfoItem.getObject("descriptionSnippet"));
    }
}
