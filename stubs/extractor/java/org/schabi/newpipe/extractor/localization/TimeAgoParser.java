// Stand-in for NewPipe Extractor's TimeAgoParser (not served by any registry here): parses English
// relative dates such as "3 days ago", "Streamed 2 hours ago", "1 yr ago", "yesterday" into an
// approximate DateWrapper, relative to the moment the parser was made. Only English is understood,
// whatever the localization.
package org.schabi.newpipe.extractor.localization;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeAgoParser {
    private static final Pattern AGO = Pattern.compile(
            "\\b(\\d+|an?|one)\\s*(seconds?|secs?|s|minutes?|mins?|m|hours?|hrs?|h|days?|d"
                    + "|weeks?|wks?|w|months?|mos?|years?|yrs?|y)\\b");

    private final OffsetDateTime now;

    public TimeAgoParser(final Localization localization) {
        this(localization, OffsetDateTime.now(ZoneOffset.UTC));
    }

    /**
     * The localization argument is ignored here and only English text is parsed; NewPipe
     * Extractor's own parser is built from per-language patterns and matches dates written in that
     * language.
     */
    public TimeAgoParser(final Localization localization, final OffsetDateTime now) {
        this.now = now;
    }

    public DateWrapper parse(final String textualDate) throws ParsingException {
        if (textualDate == null) {
            throw new ParsingException("Could not parse null date");
        }
        final String text = textualDate.toLowerCase(Locale.ROOT).trim();
        if (text.contains("just now") || text.contains("moments ago") || text.equals("now")) {
            return new DateWrapper(now, true);
        }
        if (text.contains("yesterday")) {
            return new DateWrapper(now.minusDays(1), true);
        }
        if (text.contains("today")) {
            return new DateWrapper(now, true);
        }
        final Matcher m = AGO.matcher(text);
        if (!m.find()) {
            throw new ParsingException("Could not parse date \"" + textualDate + "\"");
        }
        final String amountText = m.group(1);
        final long amount = Character.isDigit(amountText.charAt(0))
                ? Long.parseLong(amountText) : 1;
        final String unit = m.group(2);
        final ChronoUnit chronoUnit;
        if (unit.startsWith("mo")) {
            chronoUnit = ChronoUnit.MONTHS;
        } else if (unit.startsWith("s")) {
            chronoUnit = ChronoUnit.SECONDS;
        } else if (unit.startsWith("m")) {
            chronoUnit = ChronoUnit.MINUTES;
        } else if (unit.startsWith("h")) {
            chronoUnit = ChronoUnit.HOURS;
        } else if (unit.startsWith("d")) {
            chronoUnit = ChronoUnit.DAYS;
        } else if (unit.startsWith("w")) {
            chronoUnit = ChronoUnit.WEEKS;
        } else {
            chronoUnit = ChronoUnit.YEARS;
        }
        return new DateWrapper(now.minus(amount, chronoUnit), true);
    }
}
