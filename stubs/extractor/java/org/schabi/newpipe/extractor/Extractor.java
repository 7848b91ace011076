// Stand-in for NewPipe Extractor's Extractor (not served by any registry here): only the members
// this app and the extractor stand-in call. fetchPage runs onFetchPage once.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.LinkHandler;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.localization.TimeAgoParser;

import java.io.IOException;

public abstract class Extractor {
    private final StreamingService service;
    private final LinkHandler linkHandler;
    private final Downloader downloader;
    private boolean pageFetched = false;
    private TimeAgoParser timeAgoParser;

    /**
     * Unlike the library's constructor, which rejects a null service, link handler or downloader
     * with a NullPointerException, this stub stores whatever it is given, including a null
     * downloader when NewPipe.init has not run.
     */
    protected Extractor(final StreamingService service, final LinkHandler linkHandler) {
        this.service = service;
        this.linkHandler = linkHandler;
        this.downloader = NewPipe.getDownloader();
    }

    public LinkHandler getLinkHandler() {
        return linkHandler;
    }

    public void fetchPage() throws IOException, ExtractionException {
        if (pageFetched) {
            return;
        }
        onFetchPage(downloader);
        pageFetched = true;
    }

    public abstract void onFetchPage(Downloader downloader)
            throws IOException, ExtractionException;

    public String getId() throws ParsingException {
        return linkHandler.getId();
    }

    public abstract String getName() throws ParsingException;

    public String getOriginalUrl() throws ParsingException {
        return linkHandler.getOriginalUrl();
    }

    public String getUrl() throws ParsingException {
        return linkHandler.getUrl();
    }

    public StreamingService getService() {
        return service;
    }

    public int getServiceId() {
        return service.getServiceId();
    }

    public Downloader getDownloader() {
        return downloader;
    }

    public Localization getExtractorLocalization() {
        return NewPipe.getPreferredLocalization();
    }

    public ContentCountry getExtractorContentCountry() {
        return NewPipe.getPreferredContentCountry();
    }

    public TimeAgoParser getTimeAgoParser() {
        if (timeAgoParser == null) {
            timeAgoParser = new TimeAgoParser(getExtractorLocalization());
        }
        return timeAgoParser;
    }
}
