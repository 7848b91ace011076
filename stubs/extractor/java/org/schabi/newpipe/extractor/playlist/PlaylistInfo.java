// Stand-in for NewPipe Extractor's PlaylistInfo (not served by any registry here), kept simple: it
// POSTs {browseId:"VL"+playlistId} to youtubei/v1/browse, reads the name, uploader, count and
// thumbnails from header.playlistHeaderRenderer, header.pageHeaderRenderer or the
// playlistSidebarRenderer, and the videos (playlistVideoRenderer and other video renderers) from
// the selected tab, paged by the last continuationItemRenderer.
package org.schabi.newpipe.extractor.playlist;

import static org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper.getTextAtKey;
import static org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper.getTextFromObject;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.ListExtractor.InfoItemsPage;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.services.youtube.YoutubeItemsWalker;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.stream.Description;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItemExtractor;
import org.schabi.newpipe.extractor.stream.StreamInfoItemsCollector;
import org.schabi.newpipe.extractor.utils.Utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class PlaylistInfo extends ListInfo<StreamInfoItem> {
    private static final long serialVersionUID = 1L;

    public enum PlaylistType {
        NORMAL,
        MIX_STREAM,
        MIX_MUSIC,
        MIX_CHANNEL,
        MIX_GENRE
    }

    private List<Image> thumbnails = Collections.emptyList();
    private String uploaderName;
    private String uploaderUrl;
    private List<Image> uploaderAvatars = Collections.emptyList();
    private long streamCount = -1;
    private Description description = Description.EMPTY_DESCRIPTION;
    private PlaylistType playlistType = PlaylistType.NORMAL;

    public PlaylistInfo(final int serviceId, final ListLinkHandler linkHandler,
                        final String name) {
        super(serviceId, linkHandler, name);
    }

    /**
     * Whatever the service, this stub always queries YouTube's browse endpoint and uses the
     * service only for its id and link handler; the library instead asks the given service for its
     * own playlist extractor.
     */
    public static PlaylistInfo getInfo(final StreamingService service, final String url)
            throws IOException, ExtractionException {
        final ListLinkHandler linkHandler = service.getPlaylistLHFactory().fromUrl(url);
        final String playlistId = linkHandler.getId();
        final Localization localization = NewPipe.getPreferredLocalization();
        final ContentCountry contentCountry = NewPipe.getPreferredContentCountry();
        final JsonObject response = YoutubeParsingHelper.getJsonPostResponse("browse",
                JsonWriter.string(YoutubeParsingHelper.prepareDesktopJsonBuilder(localization,
                        contentCountry).value("browseId", "VL" + playlistId).done())
                        .getBytes(StandardCharsets.UTF_8), localization);
        YoutubeParsingHelper.checkAlerts(response);

        final JsonObject header = response.getObject("header").getObject("playlistHeaderRenderer");
        final JsonObject pageHeader = response.getObject("header")
                .getObject("pageHeaderRenderer");
        final JsonArray sidebarItems = response.getObject("sidebar")
                .getObject("playlistSidebarRenderer").getArray("items");
        final JsonObject sidebarPrimary = sidebarItems.getObject(0)
                .getObject("playlistSidebarPrimaryInfoRenderer");
        final JsonObject sidebarOwner = sidebarItems.getObject(1)
                .getObject("playlistSidebarSecondaryInfoRenderer").getObject("videoOwner")
                .getObject("videoOwnerRenderer");

        String name = getTextFromObject(header.getObject("title"));
        if (Utils.isNullOrEmpty(name)) {
            name = getTextAtKey(pageHeader, "pageTitle");
        }
        if (Utils.isNullOrEmpty(name)) {
            name = getTextFromObject(sidebarPrimary.getObject("title"));
        }
        if (Utils.isNullOrEmpty(name)) {
            name = response.getObject("metadata").getObject("playlistMetadataRenderer")
                    .getString("title");
        }
        if (Utils.isNullOrEmpty(name)) {
            throw new ParsingException("Could not get playlist name");
        }

        final PlaylistInfo info = new PlaylistInfo(service.getServiceId(), linkHandler, name);
        // Every playlist id starting with RD becomes MIX_STREAM here, and MIX_MUSIC, MIX_CHANNEL
        // and MIX_GENRE are never set; the library tells these mix kinds apart by longer id
        // prefixes.
        info.playlistType = playlistId.startsWith("RD")
                ? PlaylistType.MIX_STREAM : PlaylistType.NORMAL;

        JsonObject owner = header.getObject("ownerText");
        if (owner.isEmpty()) {
            owner = sidebarOwner.getObject("title");
        }
        info.uploaderName = getTextFromObject(owner);
        info.uploaderUrl = YoutubeParsingHelper.getUrlFromNavigationEndpoint(owner
                .getArray("runs").getObject(0).getObject("navigationEndpoint"));
        if (info.uploaderUrl == null) {
            info.uploaderUrl = YoutubeParsingHelper.getUrlFromNavigationEndpoint(
                    sidebarOwner.getObject("navigationEndpoint"));
        }
        info.uploaderAvatars = YoutubeParsingHelper.getImagesFromThumbnailsArray(
                sidebarOwner.getObject("thumbnail").getArray("thumbnails"));

        String count = getTextFromObject(header.getObject("numVideosText"));
        if (Utils.isNullOrEmpty(count)) {
            count = getTextFromObject(header.getArray("stats").getObject(0));
        }
        if (Utils.isNullOrEmpty(count)) {
            count = getTextFromObject(sidebarPrimary.getArray("stats").getObject(0));
        }
        if (Utils.isNullOrEmpty(count)) {
            for (final Object row : pageHeader.getObject("content")
                    .getObject("pageHeaderViewModel").getObject("metadata")
                    .getObject("contentMetadataViewModel").getArray("metadataRows")) {
                for (final Object part : ((JsonObject) row).getArray("metadataParts")) {
                    final String text = ((JsonObject) part).getObject("text")
                            .getString("content", "");
                    if (text.toLowerCase().contains("video")) {
                        count = text;
                    }
                }
            }
        }
        if (!Utils.isNullOrEmpty(count)) {
            try {
                info.streamCount = Utils.mixedNumberWordToLong(count);
            } catch (final Exception e) {
                info.addError(e);
            }
        }

        String text = getTextFromObject(header.getObject("descriptionText"));
        if (text == null) {
            text = getTextFromObject(sidebarPrimary.getObject("description"));
        }
        if (text != null) {
            info.description = new Description(text, Description.PLAIN_TEXT);
        }

        info.thumbnails = YoutubeParsingHelper.getImagesFromThumbnailsArray(header
                .getObject("playlistHeaderBanner").getObject("heroPlaylistThumbnailRenderer")
                .getObject("thumbnail").getArray("thumbnails"));
        if (info.thumbnails.isEmpty()) {
            info.thumbnails = YoutubeParsingHelper.getImagesFromThumbnailsArray(sidebarPrimary
                    .getObject("thumbnailRenderer").getObject("playlistVideoThumbnailRenderer")
                    .getObject("thumbnail").getArray("thumbnails"));
        }

        final StreamInfoItemsCollector collector =
                new StreamInfoItemsCollector(service.getServiceId());
        final YoutubeItemsWalker walker = new YoutubeItemsWalker(
                e -> collector.commit((StreamInfoItemExtractor) e),
                new TimeAgoParser(localization), true)
                .walk(YoutubeParsingHelper.getSelectedTabContent(response));
        info.setRelatedItems(collector.getItems());
        info.addAllErrors(collector.getErrors());
        info.setNextPage(YoutubeParsingHelper.getContinuationPage("browse",
                walker.getContinuationToken(), localization, contentCountry));
        return info;
    }

    /**
     * The url argument is ignored here and only the body stored in the Page decides what is
     * fetched; the library builds the service's playlist extractor from the url to load the page.
     */
    public static InfoItemsPage<StreamInfoItem> getMoreItems(final StreamingService service,
                                                             final String url,
                                                             final Page page)
            throws IOException, ExtractionException {
        final Localization localization = NewPipe.getPreferredLocalization();
        final JsonObject response = YoutubeParsingHelper.getJsonPostResponse("browse",
                page.getBody(), localization);
        final StreamInfoItemsCollector collector =
                new StreamInfoItemsCollector(service.getServiceId());
        final YoutubeItemsWalker walker = new YoutubeItemsWalker(
                e -> collector.commit((StreamInfoItemExtractor) e),
                new TimeAgoParser(localization), true)
                .walk(response.getArray("onResponseReceivedActions"));
        return new InfoItemsPage<>(collector, YoutubeParsingHelper.getContinuationPage("browse",
                walker.getContinuationToken(), localization,
                NewPipe.getPreferredContentCountry()));
    }

    public List<Image> getThumbnails() {
        return thumbnails;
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

    /** -1 when unknown. */
    public long getStreamCount() {
        return streamCount;
    }

    public Description getDescription() {
        return description;
    }

    public PlaylistType getPlaylistType() {
        return playlistType;
    }
}
