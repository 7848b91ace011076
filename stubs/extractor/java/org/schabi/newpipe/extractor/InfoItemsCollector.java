// Stand-in for NewPipe Extractor's InfoItemsCollector (not served by any registry here): turns item
// extractors into items. commit never throws: an ad is skipped silently and any other failure is
// kept in getErrors() (the item is then dropped).
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.exceptions.FoundAdException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;

import java.util.ArrayList;
import java.util.List;

public abstract class InfoItemsCollector<I extends InfoItem, E extends InfoItemExtractor> {
    private final List<I> itemList = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    private final int serviceId;

    public InfoItemsCollector(final int serviceId) {
        this.serviceId = serviceId;
    }

    public int getServiceId() {
        return serviceId;
    }

    /** A copy of the items collected so far. */
    public List<I> getItems() {
        return new ArrayList<>(itemList);
    }

    /** A copy of the errors met so far. */
    public List<Throwable> getErrors() {
        return new ArrayList<>(errors);
    }

    public void reset() {
        itemList.clear();
        errors.clear();
    }

    protected void addError(final Exception error) {
        errors.add(error);
    }

    protected void addItem(final I item) {
        itemList.add(item);
    }

    public abstract I extract(E extractor) throws ParsingException;

    public void commit(final E extractor) {
        try {
            addItem(extract(extractor));
        } catch (final FoundAdException ignored) {
            // ads are skipped
        } catch (final Exception e) {
            addError(e);
        }
    }
}
