// Stand-in for NewPipe Extractor's YoutubeParsingHelper (not served by any registry here): only the
// members this app and the extractor stand-in call. getJsonPostResponse POSTs (unauthenticated)
// to https://www.youtube.com/youtubei/v1/<endpoint>?prettyPrint=false through NewPipe's Downloader.
package org.schabi.newpipe.extractor.services.youtube;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonBuilder;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ContentNotAvailableException;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.utils.JsonUtils;
import org.schabi.newpipe.extractor.utils.Utils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class YoutubeParsingHelper {
    public static final String YOUTUBE_URL = "https://www.youtube.com";
    public static final String YOUTUBEI_V1_URL = "https://www.youtube.com/youtubei/v1/";
    public static final String WEB_CLIENT_VERSION = "2.20250122.04.00";

    private static final Pattern SHORT_NUMBER = Pattern.compile("\\d\\s*[KMBkmb](?![A-Za-z])");

    private YoutubeParsingHelper() {
    }

    /**
     * This stub always returns the fixed WEB_CLIENT_VERSION; the library's getClientVersion works
     * out the version currently served by the site and uses a built-in one only as a fallback, so
     * requests here can carry an outdated version.
     */
    public static String getClientVersion() {
        return WEB_CLIENT_VERSION;
    }

    /**
     * {"context":{"client":{hl, gl, clientName:"WEB", clientVersion, ...}, "request":{...},
     * "user":{...}}}, left open at the root so the caller can add values and call done().
     */
    public static JsonBuilder<JsonObject> prepareDesktopJsonBuilder(
            final Localization localization, final ContentCountry contentCountry) {
        final Localization l = localization == null ? Localization.DEFAULT : localization;
        final ContentCountry c = contentCountry == null ? ContentCountry.DEFAULT : contentCountry;
        return JsonObject.builder()
                .object("context")
                    .object("client")
                        .value("hl", l.getLocalizationCode())
                        .value("gl", c.getCountryCode())
                        .value("clientName", "WEB")
                        .value("clientVersion", WEB_CLIENT_VERSION)
                        .value("originalUrl", YOUTUBE_URL)
                        .value("platform", "DESKTOP")
                        .value("utcOffsetMinutes", 0)
                    .end()
                    .object("request")
                        .array("internalExperimentFlags")
                        .end()
                        .value("useSsl", true)
                    .end()
                    .object("user")
                        .value("lockedSafetyMode", false)
                    .end()
                .end();
    }

    /**
     * POSTs the body (JSON) to https://www.youtube.com/youtubei/v1/&lt;endpoint&gt;?prettyPrint=false
     * and returns the parsed response.
     *
     * @throws ExtractionException (a ParsingException or ContentNotAvailableException) when the
     *                             response is an HTTP error or not usable JSON
     */
    public static JsonObject getJsonPostResponse(final String endpoint,
                                                 final byte[] body,
                                                 final Localization localization)
            throws IOException, ExtractionException {
        final Downloader downloader = NewPipe.getDownloader();
        if (downloader == null) {
            throw new ExtractionException("NewPipe.init(Downloader) has not been called");
        }
        // Only Origin, Referer and the client name and version headers are sent here; the
        // library's YouTube requests also carry a consent cookie.
        final Map<String, List<String>> headers = new LinkedHashMap<>();
        headers.put("Origin", Collections.singletonList(YOUTUBE_URL));
        headers.put("Referer", Collections.singletonList(YOUTUBE_URL));
        headers.put("X-YouTube-Client-Name", Collections.singletonList("1"));
        headers.put("X-YouTube-Client-Version", Collections.singletonList(WEB_CLIENT_VERSION));
        final Response response = downloader.postWithContentTypeJson(
                YOUTUBEI_V1_URL + endpoint + "?prettyPrint=false", headers, body, localization);
        return JsonUtils.toJsonObject(getValidJsonResponseBody(response));
    }

    /**
     * @return the body of a response that looks like usable JSON
     * @throws ContentNotAvailableException on 404 or a redirect to youtube.com/oops or /error
     * @throws ParsingException            on another non-2xx code, a body under 50 characters or
     *                                     an HTML content type
     */
    public static String getValidJsonResponseBody(final Response response)
            throws ParsingException, MalformedURLException {
        final int code = response.responseCode();
        if (code == 404) {
            throw new ContentNotAvailableException("Not found (\"" + code + " "
                    + response.responseMessage() + "\")");
        }
        if (code < 200 || code >= 300) {
            throw new ParsingException("HTTP error " + code + " " + response.responseMessage()
                    + " (latest url was: \"" + response.latestUrl() + "\")");
        }
        final String body = response.responseBody();
        if (body.length() < 50) {
            throw new ParsingException("JSON response is too short");
        }
        final String contentType = response.getHeader("Content-Type");
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).contains("text/html")) {
            throw new ParsingException("Got HTML document, expected JSON response"
                    + " (latest url was: \"" + response.latestUrl() + "\")");
        }
        if (response.latestUrl() != null) {
            final URL latestUrl = new URL(response.latestUrl());
            if ("www.youtube.com".equalsIgnoreCase(latestUrl.getHost())) {
                final String path = latestUrl.getPath();
                if (path.equalsIgnoreCase("/oops") || path.equalsIgnoreCase("/error")) {
                    throw new ContentNotAvailableException("Content unavailable");
                }
            }
        }
        return body;
    }

    /**
     * @return the text of {simpleText} or the concatenated runs[].text, or null when empty
     */
    public static String getTextFromObject(final JsonObject textObject) {
        if (Utils.isNullOrEmpty(textObject)) {
            return null;
        }
        if (textObject.isString("simpleText")) {
            return textObject.getString("simpleText");
        }
        if (textObject.isString("content")) {
            return textObject.getString("content");
        }
        final JsonArray runs = textObject.getArray("runs");
        if (runs.isEmpty()) {
            return null;
        }
        final StringBuilder text = new StringBuilder();
        for (final Object run : runs) {
            if (run instanceof JsonObject) {
                final String t = ((JsonObject) run).getString("text");
                if (t != null) {
                    text.append(t);
                }
            }
        }
        return text.toString();
    }

    /**
     * @return obj[key] when it is a string, otherwise getTextFromObject(obj[key]) (null possible)
     */
    public static String getTextAtKey(final JsonObject jsonObject, final String key) {
        if (jsonObject.isString(key)) {
            return jsonObject.getString(key);
        }
        return getTextFromObject(jsonObject.getObject(key));
    }

    /**
     * @return the youtube.com URL a navigation endpoint (or an innertubeCommand) points at: a
     * channel (https://www.youtube.com/channel/UC...), a video, a playlist or a relative page; null
     * when there is none
     */
    public static String getUrlFromNavigationEndpoint(final JsonObject navigationEndpoint) {
        if (Utils.isNullOrEmpty(navigationEndpoint)) {
            return null;
        }
        if (navigationEndpoint.has("browseEndpoint")) {
            final JsonObject browse = navigationEndpoint.getObject("browseEndpoint");
            final String browseId = browse.getString("browseId", "");
            if (browseId.startsWith("UC")) {
                return YOUTUBE_URL + "/channel/" + browseId;
            }
            if (browseId.startsWith("VL")) {
                return YOUTUBE_URL + "/playlist?list=" + browseId.substring(2);
            }
            final String canonicalBaseUrl = browse.getString("canonicalBaseUrl");
            if (!Utils.isNullOrEmpty(canonicalBaseUrl)) {
                return YOUTUBE_URL + canonicalBaseUrl;
            }
        }
        if (navigationEndpoint.has("watchEndpoint")) {
            final JsonObject watch = navigationEndpoint.getObject("watchEndpoint");
            final String videoId = watch.getString("videoId");
            if (videoId != null) {
                final StringBuilder url = new StringBuilder(YOUTUBE_URL + "/watch?v=" + videoId);
                if (watch.isString("playlistId")) {
                    url.append("&list=").append(watch.getString("playlistId"));
                }
                if (watch.isNumber("startTimeSeconds")) {
                    url.append("&t=").append(watch.getLong("startTimeSeconds"));
                }
                return url.toString();
            }
        }
        if (navigationEndpoint.has("reelWatchEndpoint")) {
            final String videoId = navigationEndpoint.getObject("reelWatchEndpoint")
                    .getString("videoId");
            if (videoId != null) {
                return YOUTUBE_URL + "/watch?v=" + videoId;
            }
        }
        if (navigationEndpoint.has("watchPlaylistEndpoint")) {
            final String playlistId = navigationEndpoint.getObject("watchPlaylistEndpoint")
                    .getString("playlistId");
            if (playlistId != null) {
                return YOUTUBE_URL + "/playlist?list=" + playlistId;
            }
        }
        // A youtube.com /redirect?... link is returned as it stands here; the library's version
        // takes the target out of the link's q parameter and decodes it.
        if (navigationEndpoint.has("urlEndpoint")) {
            final String url = navigationEndpoint.getObject("urlEndpoint").getString("url");
            if (url != null) {
                return url.startsWith("/") ? YOUTUBE_URL + url : url;
            }
        }
        final String webUrl = navigationEndpoint.getObject("commandMetadata")
                .getObject("webCommandMetadata").getString("url");
        if (webUrl != null) {
            return webUrl.startsWith("/") ? YOUTUBE_URL + webUrl : webUrl;
        }
        return null;
    }

    public static String fixThumbnailUrl(final String thumbnailUrl) {
        if (thumbnailUrl == null) {
            return null;
        }
        if (thumbnailUrl.startsWith("//")) {
            return "https:" + thumbnailUrl;
        }
        if (!thumbnailUrl.startsWith("http://") && !thumbnailUrl.startsWith("https://")) {
            return "https://" + thumbnailUrl;
        }
        return thumbnailUrl;
    }

    /**
     * @param thumbnails an array of {url, width, height} (a thumbnails[] or an image sources[])
     */
    public static List<Image> getImagesFromThumbnailsArray(final JsonArray thumbnails) {
        final List<Image> images = new ArrayList<>();
        for (final Object o : thumbnails) {
            if (!(o instanceof JsonObject)) {
                continue;
            }
            final JsonObject thumbnail = (JsonObject) o;
            final String url = thumbnail.getString("url");
            if (Utils.isNullOrEmpty(url)) {
                continue;
            }
            final int height = thumbnail.getInt("height", Image.HEIGHT_UNKNOWN);
            final int width = thumbnail.getInt("width", Image.WIDTH_UNKNOWN);
            images.add(new Image(fixThumbnailUrl(url), height, width,
                    Image.ResolutionLevel.fromHeight(height)));
        }
        return Collections.unmodifiableList(images);
    }

    /**
     * @return seconds of "12:34", "1:02:03" or "1:00:00:00" (days), or of plain seconds "754"
     */
    public static int parseDurationString(final String input) throws ParsingException {
        if (input == null || input.trim().isEmpty()) {
            throw new ParsingException("Could not parse empty duration");
        }
        final String[] parts = input.trim().split("[:.]");
        if (parts.length > 4) {
            throw new ParsingException("Could not parse duration \"" + input + "\"");
        }
        final int[] multipliers = {1, 60, 3600, 86400};
        int seconds = 0;
        for (int i = 0; i < parts.length; i++) {
            final String digits = Utils.removeNonDigitCharacters(parts[parts.length - 1 - i]);
            if (digits.isEmpty()) {
                throw new ParsingException("Could not parse duration \"" + input + "\"");
            }
            seconds += Integer.parseInt(digits) * multipliers[i];
        }
        return seconds;
    }

    /**
     * @return the number in a view-count text: "1,234 views" (1234), "1.2K views" (1200),
     * "No views" (0), "Recommended for you" (-1)
     */
    public static long getViewCountFromText(final String text)
            throws ParsingException, NumberFormatException {
        if (text == null) {
            throw new ParsingException("Could not get view count from null");
        }
        final String lower = text.toLowerCase(Locale.ROOT);
        if (lower.contains("no views") || lower.contains("no one")) {
            return 0;
        }
        if (lower.contains("recommended")) {
            return -1;
        }
        if (SHORT_NUMBER.matcher(text).find()) {
            return Utils.mixedNumberWordToLong(text);
        }
        final String digits = Utils.removeNonDigitCharacters(text);
        if (digits.isEmpty()) {
            throw new ParsingException("Could not get view count from \"" + text + "\"");
        }
        return Long.parseLong(digits);
    }

    /**
     * @return whether badges[].metadataBadgeRenderer.style is a verified (or verified artist) one
     */
    public static boolean isVerified(final JsonArray badges) {
        for (final Object o : badges) {
            if (o instanceof JsonObject) {
                final String style = ((JsonObject) o).getObject("metadataBadgeRenderer")
                        .getString("style", "");
                if (style.equals("BADGE_STYLE_TYPE_VERIFIED")
                        || style.equals("BADGE_STYLE_TYPE_VERIFIED_ARTIST")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return the token of a continuationItemRenderer, or null
     */
    public static String getContinuationToken(final JsonObject continuationItemRenderer) {
        String token = continuationItemRenderer.getObject("continuationEndpoint")
                .getObject("continuationCommand").getString("token");
        if (token == null) {
            token = continuationItemRenderer.getObject("button").getObject("buttonRenderer")
                    .getObject("command").getObject("continuationCommand").getString("token");
        }
        return token;
    }
    /**
     * @return the content of the first selected tab that has content (else of the first tab with
     * content) in contents.twoColumnBrowseResultsRenderer.tabs[]; an empty object when none
     */
    public static JsonObject getSelectedTabContent(final JsonObject browseResponse) {
        final JsonArray tabs = browseResponse.getObject("contents")
                .getObject("twoColumnBrowseResultsRenderer").getArray("tabs");
        JsonObject firstWithContent = null;
        for (int i = 0; i < tabs.size(); i++) {
            final JsonObject tab = tabs.getObject(i).getObject("tabRenderer");
            if (tab.has("content")) {
                if (tab.getBoolean("selected")) {
                    return tab.getObject("content");
                }
                if (firstWithContent == null) {
                    firstWithContent = tab.getObject("content");
                }
            }
        }
        return firstWithContent == null ? new JsonObject() : firstWithContent;
    }

    /**
     * @throws ContentNotAvailableException when alerts[] holds an alertRenderer of type ERROR
     */
    public static void checkAlerts(final JsonObject response) throws ContentNotAvailableException {
        final JsonArray alerts = response.getArray("alerts");
        for (int i = 0; i < alerts.size(); i++) {
            final JsonObject alert = alerts.getObject(i).getObject("alertRenderer");
            if ("ERROR".equals(alert.getString("type"))) {
                throw new ContentNotAvailableException("Got error: \""
                        + getTextFromObject(alert.getObject("text")) + "\"");
            }
        }
    }

    /**
     * @return a Page whose URL is the endpoint and whose body is the desktop context plus
     * {"continuation": token}; null when the token is null
     */
    public static Page getContinuationPage(final String endpoint, final String token,
                                           final Localization localization,
                                           final ContentCountry contentCountry) {
        if (Utils.isNullOrEmpty(token)) {
            return null;
        }
        final byte[] body = JsonWriter.string(prepareDesktopJsonBuilder(localization,
                contentCountry).value("continuation", token).done())
                .getBytes(StandardCharsets.UTF_8);
        return new Page(YOUTUBEI_V1_URL + endpoint + "?prettyPrint=false", body);
    }
}
