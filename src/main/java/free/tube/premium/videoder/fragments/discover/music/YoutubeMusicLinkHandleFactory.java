/*
 * Singleton link handler factory that maps every url to the single music explore address. It gives
 * no id and accepts any input, so fromUrl never rejects a url.
 */
package free.tube.premium.videoder.fragments.discover.music;

import free.tube.premium.videoder.util.Constants;

import java.util.List;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandlerFactory;

public class YoutubeMusicLinkHandleFactory extends ListLinkHandlerFactory
{
    private static final YoutubeMusicLinkHandleFactory INSTANCE = new YoutubeMusicLinkHandleFactory();

    private YoutubeMusicLinkHandleFactory() {
    }

    public static YoutubeMusicLinkHandleFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public String getUrl(String id, List<String> contentFilters, String sortFilter)
            throws ParsingException {
        // Ignores all three arguments and always returns the same constant.
        return Constants.YOUTUBE_MUSIC_URL;
    }

    @Override
    public String getId(String url) throws ParsingException {
        // The page has no id; the factory always returns null.
        return null;
    }

    @Override
    public boolean onAcceptUrl(String url) {
        // Any url is accepted, including one unrelated to music.
        return true;
    }
}
