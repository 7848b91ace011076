// Stand-in for NewPipe Extractor's DateWrapper (not served by any registry here): a date plus
// whether it is an approximation (as it is when parsed from "3 days ago").
package org.schabi.newpipe.extractor.localization;

import java.io.Serializable;
import java.time.OffsetDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateWrapper implements Serializable {
    private static final long serialVersionUID = 1L;

    private final OffsetDateTime offsetDateTime;
    private final boolean isApproximation;

    public DateWrapper(final OffsetDateTime offsetDateTime) {
        this(offsetDateTime, false);
    }

    public DateWrapper(final OffsetDateTime offsetDateTime, final boolean isApproximation) {
        this.offsetDateTime = offsetDateTime;
        this.isApproximation = isApproximation;
    }

    public OffsetDateTime offsetDateTime() {
        return offsetDateTime;
    }

    public Calendar date() {
        return GregorianCalendar.from(offsetDateTime.toZonedDateTime());
    }

    public boolean isApproximation() {
        return isApproximation;
    }

    @Override
    public String toString() {
        return "DateWrapper{" + offsetDateTime + (isApproximation ? ", approximate" : "") + "}";
    }
}
