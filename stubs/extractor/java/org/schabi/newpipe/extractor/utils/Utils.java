// Stand-in for NewPipe Extractor's Utils (not served by any registry here): only the members this
// app and the extractor stand-in call.
package org.schabi.newpipe.extractor.utils;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Utils {
    private static final Pattern MIXED_NUMBER =
            Pattern.compile("(\\d+(?:[.,]\\d+)*)\\s*([KMBkmb])?(?![A-Za-z])");

    private Utils() {
    }

    public static boolean isNullOrEmpty(final String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNullOrEmpty(final Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <K, V> boolean isNullOrEmpty(final Map<K, V> map) {
        return map == null || map.isEmpty();
    }

    public static String removeNonDigitCharacters(final String toRemove) {
        return toRemove == null ? "" : toRemove.replaceAll("\\D+", "");
    }

    /**
     * Parses texts such as "1.2K views" (1200), "3M" (3000000), "1,234 views" (1234) or "2B".
     *
     * @throws ParsingException if the text holds no number
     */
    public static long mixedNumberWordToLong(final String numberWord)
            throws NumberFormatException, ParsingException {
        if (numberWord == null) {
            throw new ParsingException("Could not parse a number from null");
        }
        final Matcher m = MIXED_NUMBER.matcher(numberWord);
        if (!m.find()) {
            throw new ParsingException("Could not parse a number from \"" + numberWord + "\"");
        }
        final String number = m.group(1);
        final String multiplier = m.group(2);
        if (multiplier == null) {
            // Without a suffix every separator is dropped, so "1,234" gives 1234 and "1.5" gives
            // 15; the library reads such a number as a decimal and gives 1 for both.
            return Long.parseLong(removeNonDigitCharacters(number));
        }
        final BigDecimal value = new BigDecimal(number.replace(',', '.'));
        final long factor;
        switch (multiplier.toUpperCase(Locale.ROOT)) {
            case "K":
                factor = 1_000L;
                break;
            case "M":
                factor = 1_000_000L;
                break;
            default:
                factor = 1_000_000_000L;
                break;
        }
        return value.multiply(BigDecimal.valueOf(factor)).longValue();
    }

    public static URL stringToURL(final String url) throws MalformedURLException {
        return new URL(url);
    }

    /**
     * @return the decoded value of the query parameter, or null when it is absent
     */
    public static String getQueryValue(final URL url, final String parameterName) {
        final String query = url.getQuery();
        if (query == null) {
            return null;
        }
        for (final String pair : query.split("&")) {
            final int eq = pair.indexOf('=');
            final String name = eq < 0 ? pair : pair.substring(0, eq);
            if (name.equals(parameterName)) {
                return eq < 0 ? "" : decodeUrlUtf8(pair.substring(eq + 1));
            }
        }
        return null;
    }

    public static String encodeUrlUtf8(final String string) {
        try {
            return URLEncoder.encode(string, StandardCharsets.UTF_8.name());
        } catch (final UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decodeUrlUtf8(final String string) {
        try {
            return URLDecoder.decode(string, StandardCharsets.UTF_8.name());
        } catch (final UnsupportedEncodingException | IllegalArgumentException e) {
            return string;
        }
    }
}
