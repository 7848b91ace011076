package free.tube.premium.videoder.retrofit;

import com.grack.nanojson.JsonBuilder;
import com.grack.nanojson.JsonObject;

import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ContentNotAvailableException;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.utils.JsonUtils;

/**
 * InnerTube (youtubei/v1) request bodies for the WEB client, and POSTs of them through the
 * extractor's Downloader, signed in when the user is logged in.
 */
public final class ExtractorUtils {

    public static final String YOUTUBEI_V1_URL = Constants.BASE_URL + "youtubei/v1/";
    private static final String CLIENT_VERSION = "2.20240726.00.00";
    /**
     * The public key of the WEB client; only put into continuation Page URLs.
     */
    private static final String KEY = "AIzaSyAO_FJ2SlqU8Q4STEHLGCilw_Y9_11qcW8";

    /**
     * Last visitorData a getJsonPostResponse2 answer carried; null until one did.
     */
    private static volatile String visitorData;

    private ExtractorUtils() {
    }

    public static String getKey() {
        return KEY;
    }

    public static String getVisitorData() {
        return visitorData;
    }

    public static JsonBuilder<JsonObject> prepareDesktopJsonBuilder(final Localization localization,
                                                                    final ContentCountry contentCountry) {
        return prepareDesktopJsonBuilder(localization, contentCountry, null);
    }

    /**
     * {"context":{"client":{...}}}, with client.visitorData when it is not null. The builder is
     * left at the root object, so callers add their own keys with value(..).
     */
    public static JsonBuilder<JsonObject> prepareDesktopJsonBuilder(final Localization localization,
                                                                    final ContentCountry contentCountry,
                                                                    final String visitorData) {
        final JsonBuilder<JsonObject> builder = new JsonBuilder<>(new JsonObject())
                .object("context")
                .object("client")
                .value("hl", localization.getLanguageCode())
                .value("gl", contentCountry.getCountryCode())
                .value("clientName", "WEB")
                .value("clientVersion", CLIENT_VERSION);
        if (visitorData != null) {
            builder.value("visitorData", visitorData);
        }
        return builder.end().end();
    }

    /**
     * A body that continues from the given token.
     */
    public static JsonBuilder<JsonObject> customJsonBuilder(final Localization localization,
                                                            final ContentCountry contentCountry,
                                                            final String token,
                                                            final String visitorData) {
        return prepareDesktopJsonBuilder(localization, contentCountry, visitorData)
                .value("continuation", token);
    }

    /**
     * POSTs the body to youtubei/v1/{endpoint}, with the login headers when logged in.
     *
     * @throws ContentNotAvailableException on 404, ExtractionException on any other non-2xx answer
     */
    public static JsonObject getJsonPostResponse(final String endpoint,
                                                 final byte[] body,
                                                 final Localization localization)
            throws IOException, ExtractionException {
        final Map<String, List<String>> headers = new HashMap<>();
        if (AppUtils.isLoggedIn()) {
            final String cookie = AppUtils.getCookies();
            headers.put("x-origin", Collections.singletonList("https://www.youtube.com"));
            headers.put("cookie", Collections.singletonList(cookie));
            headers.put("authorization", Collections.singletonList(AppUtils.getAuthorization(cookie)));
        }
        final Response response = NewPipe.getDownloader().postWithContentTypeJson(
                YOUTUBEI_V1_URL + endpoint + "?prettyPrint=false", headers, body, localization);
        if (response.responseCode() == 404) {
            throw new ContentNotAvailableException("Not found: " + endpoint);
        }
        if (response.responseCode() < 200 || response.responseCode() >= 300) {
            throw new ExtractionException("HTTP " + response.responseCode() + " "
                    + response.responseMessage() + " from " + endpoint);
        }
        return JsonUtils.toJsonObject(response.responseBody());
    }

    /**
     * Like getJsonPostResponse, and keeps the answer's responseContext.visitorData for
     * getVisitorData.
     */
    public static JsonObject getJsonPostResponse2(final String endpoint,
                                                  final byte[] body,
                                                  final Localization localization)
            throws IOException, ExtractionException {
        final JsonObject response = getJsonPostResponse(endpoint, body, localization);
        final String data = response.getObject("responseContext").getString("visitorData", null);
        if (data != null) {
            visitorData = data;
        }
        return response;
    }
}
