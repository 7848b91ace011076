// Stand-in for NewPipe Extractor's ChannelInfo (not served by any registry here), kept simple: the
// channel id comes from a /channel/UC... URL, or else from POST youtubei/v1/navigation/resolve_url
// {url} (endpoint.browseEndpoint.browseId); then POST youtubei/v1/browse {browseId, params of the
// videos tab}. Name, avatars, banners, subscriber count, description and verified come from
// header.c4TabbedHeaderRenderer or header.pageHeaderRenderer(.content.pageHeaderViewModel) and
// metadata.channelMetadataRenderer; the items are the videos of the selected tab (first page only).
package org.schabi.newpipe.extractor.channel;

import static org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper.getTextAtKey;
import static org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper.getTextFromObject;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ContentNotAvailableException;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.services.youtube.YoutubeItemsWalker;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItemExtractor;
import org.schabi.newpipe.extractor.stream.StreamInfoItemsCollector;
import org.schabi.newpipe.extractor.utils.Utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class ChannelInfo extends ListInfo<StreamInfoItem> {
    private static final long serialVersionUID = 1L;
    private static final String VIDEOS_TAB_PARAMS = "EgZ2aWRlb3PyBgQKAjoA";

    private List<Image> avatars = Collections.emptyList();
    private List<Image> banners = Collections.emptyList();
    private long subscriberCount = -1;
    private String description;
    private boolean verified = false;

    public ChannelInfo(final int serviceId, final ListLinkHandler linkHandler,
                       final String name) {
        super(serviceId, linkHandler, name);
    }

    /**
     * Unlike the library, which gets a channel extractor from the given service, this stub always
     * sends its requests to YouTube's youtubei API, and takes only the service id and the channel
     * link handler factory from the service passed in.
     */
    public static ChannelInfo getInfo(final StreamingService service, final String url)
            throws IOException, ExtractionException {
        final ListLinkHandler linkHandler = service.getChannelLHFactory().fromUrl(url);
        final Localization localization = NewPipe.getPreferredLocalization();
        final ContentCountry contentCountry = NewPipe.getPreferredContentCountry();

        final String browseId;
        if (linkHandler.getId().startsWith("channel/")) {
            browseId = linkHandler.getId().substring("channel/".length());
        } else {
            final JsonObject resolved = YoutubeParsingHelper.getJsonPostResponse(
                    "navigation/resolve_url",
                    JsonWriter.string(YoutubeParsingHelper.prepareDesktopJsonBuilder(
                            localization, contentCountry).value("url", linkHandler.getUrl())
                            .done()).getBytes(StandardCharsets.UTF_8), localization);
            browseId = resolved.getObject("endpoint").getObject("browseEndpoint")
                    .getString("browseId");
            if (Utils.isNullOrEmpty(browseId)) {
                throw new ContentNotAvailableException("Could not resolve channel " + url);
            }
        }

        final JsonObject response = YoutubeParsingHelper.getJsonPostResponse("browse",
                JsonWriter.string(YoutubeParsingHelper.prepareDesktopJsonBuilder(localization,
                                contentCountry)
                        .value("browseId", browseId)
                        .value("params", VIDEOS_TAB_PARAMS)
                        .done()).getBytes(StandardCharsets.UTF_8), localization);
        YoutubeParsingHelper.checkAlerts(response);

        final JsonObject header = response.getObject("header");
        final JsonObject c4 = header.getObject("c4TabbedHeaderRenderer");
        final JsonObject pageHeader = header.getObject("pageHeaderRenderer");
        final JsonObject viewModel = pageHeader.getObject("content")
                .getObject("pageHeaderViewModel");
        final JsonObject metadata = response.getObject("metadata")
                .getObject("channelMetadataRenderer");

        String name = getTextAtKey(c4, "title");
        if (Utils.isNullOrEmpty(name)) {
            name = getTextAtKey(pageHeader, "pageTitle");
        }
        if (Utils.isNullOrEmpty(name)) {
            name = viewModel.getObject("title").getObject("dynamicTextViewModel")
                    .getObject("text").getString("content");
        }
        if (Utils.isNullOrEmpty(name)) {
            name = metadata.getString("title");
        }
        if (Utils.isNullOrEmpty(name)) {
            throw new ParsingException("Could not get channel name");
        }

        final String channelUrl = "https://www.youtube.com/channel/" + browseId;
        final ChannelInfo info = new ChannelInfo(service.getServiceId(), new ListLinkHandler(
                url, channelUrl, browseId, Collections.emptyList(), ""), name);

        info.avatars = YoutubeParsingHelper.getImagesFromThumbnailsArray(
                c4.getObject("avatar").getArray("thumbnails"));
        if (info.avatars.isEmpty()) {
            info.avatars = YoutubeParsingHelper.getImagesFromThumbnailsArray(viewModel
                    .getObject("image").getObject("decoratedAvatarViewModel")
                    .getObject("avatar").getObject("avatarViewModel").getObject("image")
                    .getArray("sources"));
        }
        if (info.avatars.isEmpty()) {
            info.avatars = YoutubeParsingHelper.getImagesFromThumbnailsArray(
                    metadata.getObject("avatar").getArray("thumbnails"));
        }

        info.banners = YoutubeParsingHelper.getImagesFromThumbnailsArray(
                c4.getObject("banner").getArray("thumbnails"));
        if (info.banners.isEmpty()) {
            info.banners = YoutubeParsingHelper.getImagesFromThumbnailsArray(viewModel
                    .getObject("banner").getObject("imageBannerViewModel").getObject("image")
                    .getArray("sources"));
        }

        String subscribers = getTextFromObject(c4.getObject("subscriberCountText"));
        if (Utils.isNullOrEmpty(subscribers)) {
            final JsonArray rows = viewModel.getObject("metadata")
                    .getObject("contentMetadataViewModel").getArray("metadataRows");
            for (int r = 0; r < rows.size(); r++) {
                final JsonArray parts = rows.getObject(r).getArray("metadataParts");
                for (int p = 0; p < parts.size(); p++) {
                    final String text = parts.getObject(p).getObject("text")
                            .getString("content", "");
                    if (text.toLowerCase().contains("subscriber")) {
                        subscribers = text;
                    }
                }
            }
        }
        if (!Utils.isNullOrEmpty(subscribers)) {
            try {
                info.subscriberCount = Utils.mixedNumberWordToLong(subscribers);
            } catch (final Exception e) {
                info.addError(e);
            }
        }

        info.description = metadata.getString("description");
        info.verified = YoutubeParsingHelper.isVerified(c4.getArray("badges"));

        final StreamInfoItemsCollector collector =
                new StreamInfoItemsCollector(service.getServiceId());
        new YoutubeItemsWalker(e -> collector.commit((StreamInfoItemExtractor) e),
                new TimeAgoParser(localization), true)
                .walk(YoutubeParsingHelper.getSelectedTabContent(response));
        info.setRelatedItems(collector.getItems());
        info.addAllErrors(collector.getErrors());
        return info;
    }

    public List<Image> getAvatars() {
        return avatars;
    }

    public List<Image> getBanners() {
        return banners;
    }

    /** -1 when unknown. */
    public long getSubscriberCount() {
        return subscriberCount;
    }

    public String getDescription() {
        return description;
    }

    public boolean isVerified() {
        return verified;
    }
}
