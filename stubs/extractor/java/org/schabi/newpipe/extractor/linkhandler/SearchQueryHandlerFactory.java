// Stand-in for NewPipe Extractor's SearchQueryHandlerFactory (not served by any registry here):
// only the members this app and the extractor stand-in call.
package org.schabi.newpipe.extractor.linkhandler;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

import java.util.List;

public abstract class SearchQueryHandlerFactory extends ListLinkHandlerFactory {

    @Override
    public SearchQueryHandler fromQuery(final String query, final List<String> contentFilter,
                                        final String sortFilter) throws ParsingException {
        return new SearchQueryHandler(super.fromQuery(query, contentFilter, sortFilter));
    }
}
