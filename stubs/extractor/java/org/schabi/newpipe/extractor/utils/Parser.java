// Stand-in for NewPipe Extractor's Parser (not served by any registry here): only the members this
// app and the extractor stand-in call.
package org.schabi.newpipe.extractor.utils;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Parser {
    private Parser() {
    }

    public static class RegexException extends ParsingException {
        private static final long serialVersionUID = 1L;

        public RegexException(final String message) {
            super(message);
        }
    }

    public static String matchGroup1(final String pattern, final String input)
            throws RegexException {
        return matchGroup(pattern, input, 1);
    }

    public static String matchGroup(final String pattern, final String input, final int group)
            throws RegexException {
        if (input == null) {
            throw new RegexException("Input is null, pattern: " + pattern);
        }
        final Matcher matcher = Pattern.compile(pattern).matcher(input);
        if (matcher.find()) {
            return matcher.group(group);
        }
        throw new RegexException("Failed to find pattern \"" + pattern + "\" in \"" + input + "\"");
    }
}
