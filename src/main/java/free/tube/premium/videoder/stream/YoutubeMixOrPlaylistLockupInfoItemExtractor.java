/*
 * Reads a playlist item from one lockupViewModel object, where each getter follows a fixed key
 * path from the stored object. The private helpers share the metadata, thumbnail view model and
 * uploader text paths. Only the name and url throw ParsingException when their value is null or
 * empty, and isUploaderVerified is always false.
 */
package free.tube.premium.videoder.stream;

import com.grack.nanojson.JsonObject;

import java.util.List;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItemExtractor;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.utils.Utils;

/**
 * Reads a playlist, album or mix from a lockupViewModel. Its texts sit under
 * metadata.lockupMetadataViewModel; the video count is the thumbnail badge, e.g. "12 videos".
 */
public class YoutubeMixOrPlaylistLockupInfoItemExtractor implements PlaylistInfoItemExtractor {
    /**
     * The one source object; nothing is cached, so each getter walks its path again.
     */
    private final JsonObject lockupViewModel;

    public YoutubeMixOrPlaylistLockupInfoItemExtractor(final JsonObject lockupViewModel) {
        this.lockupViewModel = lockupViewModel;
    }

    @Override
    public String getName() throws ParsingException {
        final String name = getMetadata().getObject("title").getString("content");
        if (Utils.isNullOrEmpty(name)) {
            throw new ParsingException("Could not get name");
        }
        return name;
    }

    @Override
    public String getUrl() throws ParsingException {
        final String playlistId = lockupViewModel.getString("contentId");
        if (Utils.isNullOrEmpty(playlistId)) {
            throw new ParsingException("Could not get url");
        }
        // contentId is appended whole as the list parameter, e.g. contentId PL123 makes the url
        // end in list=PL123.
        return "https://www.youtube.com/playlist?list=" + playlistId;
    }

    @Override
    public List<Image> getThumbnails() {
        return YoutubeParsingHelper.getImagesFromThumbnailsArray(getThumbnailViewModel()
                .getObject("image").getArray("sources"));
    }

    @Override
    public String getUploaderName() {
        return getUploaderText().getString("content");
    }

    @Override
    public String getUploaderUrl() {
        // The uploader link is the tap command of the first command run of the same text that
        // gives the uploader name.
        return YoutubeParsingHelper.getUrlFromNavigationEndpoint(getUploaderText()
                .getArray("commandRuns").getObject(0).getObject("onTap").getObject("innertubeCommand"));
    }

    @Override
    public boolean isUploaderVerified() {
        return false;
    }

    /**
     * The digits of the first thumbnail badge text; -1 when there are none (a mix has no count).
     */
    @Override
    public long getStreamCount() {
        // Overlays that are not objects are dropped, and from each remaining overlay the text of
        // its first badge is read. The first non-empty text wins, or an empty string when no
        // overlay has one.
        final String count = Utils.removeNonDigitCharacters(getThumbnailViewModel()
                .getArray("overlays").stream()
                .filter(JsonObject.class::isInstance)
                .map(JsonObject.class::cast)
                .map(overlay -> overlay.getObject("thumbnailOverlayBadgeViewModel")
                        .getArray("thumbnailBadges").getObject(0)
                        .getObject("thumbnailBadgeViewModel").getString("text"))
                .filter(text -> !Utils.isNullOrEmpty(text))
                .findFirst()
                .orElse(""));
        // Worked example: the badge "12 videos" leaves "12" and gives 12, while no badge text
        // leaves no digits and gives -1.
        return count.isEmpty() ? -1 : Long.parseLong(count);
    }

    private JsonObject getMetadata() {
        return lockupViewModel.getObject("metadata").getObject("lockupMetadataViewModel");
    }

    private JsonObject getThumbnailViewModel() {
        return lockupViewModel.getObject("contentImage").getObject("collectionThumbnailViewModel")
                .getObject("primaryThumbnail").getObject("thumbnailViewModel");
    }

    private JsonObject getUploaderText() {
        // The uploader text is the first part of the first metadata row.
        return getMetadata().getObject("metadata").getObject("contentMetadataViewModel")
                .getArray("metadataRows").getObject(0)
                .getArray("metadataParts").getObject(0)
                .getObject("text");
    }
}
