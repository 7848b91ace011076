// Part of the NewPipe Extractor stand-in (not served by any registry here): URL checks shared by
// the YouTube link handler factories.
package org.schabi.newpipe.extractor.services.youtube.linkHandler;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public final class YoutubeUrlHelper {
    private YoutubeUrlHelper() {
    }

    /**
     * @return the URL (a missing scheme taken as https), or null when it can't be parsed
     */
    public static URL toUrl(final String url) {
        if (url == null) {
            return null;
        }
        String u = url.trim();
        if (!u.contains("://")) {
            u = "https://" + u;
        }
        try {
            return new URL(u);
        } catch (final MalformedURLException e) {
            return null;
        }
    }

    /**
     * @return the host without "www.", "m." or "music.", lower case
     */
    public static String host(final URL url) {
        String host = url.getHost().toLowerCase(Locale.ROOT);
        for (final String prefix : new String[]{"www.", "m.", "music."}) {
            if (host.startsWith(prefix)) {
                host = host.substring(prefix.length());
                break;
            }
        }
        return host;
    }

    public static boolean isYoutubeHost(final URL url) {
        final String host = host(url);
        return host.equals("youtube.com") || host.equals("youtube-nocookie.com");
    }

    public static boolean isYoutubeOrShortHost(final URL url) {
        return isYoutubeHost(url) || host(url).equals("youtu.be");
    }
}
