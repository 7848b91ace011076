// Stand-in for NewPipe Extractor's SuggestionExtractor (not served by any registry here): only the
// members this app calls.
package org.schabi.newpipe.extractor.suggestion;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;

import java.io.IOException;
import java.util.List;

public abstract class SuggestionExtractor {
    private final StreamingService service;

    public SuggestionExtractor(final StreamingService service) {
        this.service = service;
    }

    public abstract List<String> suggestionList(String query)
            throws IOException, ExtractionException;

    public int getServiceId() {
        return service.getServiceId();
    }

    public StreamingService getService() {
        return service;
    }

    public Localization getExtractorLocalization() {
        // Always the global preference here; the library first returns a localization forced on
        // this extractor.
        return NewPipe.getPreferredLocalization();
    }

    public ContentCountry getExtractorContentCountry() {
        return NewPipe.getPreferredContentCountry();
    }
}
