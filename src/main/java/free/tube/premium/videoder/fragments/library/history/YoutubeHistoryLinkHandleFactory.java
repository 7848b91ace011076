/*
 * Maps the watch history list to one fixed address: any id and filters produce the same URL
 * constant, and every URL is accepted. It is a singleton reached through getInstance; the private
 * constructor prevents other instances.
 */
package free.tube.premium.videoder.fragments.library.history;

import free.tube.premium.videoder.util.Constants;

import java.util.List;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandlerFactory;

public class YoutubeHistoryLinkHandleFactory extends ListLinkHandlerFactory {

    private static final YoutubeHistoryLinkHandleFactory INSTANCE = new YoutubeHistoryLinkHandleFactory();

    private YoutubeHistoryLinkHandleFactory() {}

    public static YoutubeHistoryLinkHandleFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public String getUrl(String id, List<String> contentFilter, String sortFilter) throws ParsingException {
        return Constants.YOUTUBE_HISTORY_URL;
    }

    @Override
    public String getId(String url) throws ParsingException {
        // getId returns null for every URL, so no identifier can be derived from a history link.
        return null;
    }

    @Override
    public boolean onAcceptUrl(String url) {
        return true;
    }
}
