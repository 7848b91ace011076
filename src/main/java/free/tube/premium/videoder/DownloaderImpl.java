package free.tube.premium.videoder;

import free.tube.premium.videoder.util.Constants;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;

/**
 * The extractor's Downloader on OkHttp. HTTP error codes are returned as responses, not thrown,
 * except 429, which YouTube answers when it wants a captcha.
 */
public final class DownloaderImpl extends Downloader {

    /**
     * Sent on every request. A User-Agent in the request's own headers replaces it, because the
     * header loop removes the name first.
     */
    private static final String USER_AGENT =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:128.0) Gecko/20100101 Firefox/128.0";

    private final OkHttpClient client;

    public DownloaderImpl(final OkHttpClient.Builder builder) {
        // One client per downloader, reused for every call.
        this.client = builder.build();
    }

    /**
     * When the system property youtube.url is set (e.g. http://127.0.0.1:8089/), a URL under
     * https://www.youtube.com/ is sent to that address instead, keeping its path and query.
     * Other URLs, and all URLs when the property is unset, are returned unchanged.
     */
    public static String rewrite(final String url) {
        final String target = System.getProperty("youtube.url");
        // An unset or empty property, or a URL outside BASE_URL, leaves the URL untouched.
        if (target == null || target.isEmpty() || !url.startsWith(Constants.BASE_URL)) {
            return url;
        }
        return (target.endsWith("/") ? target : target + "/")
                + url.substring(Constants.BASE_URL.length());
    }

    @Override
    public Response execute(final Request request) throws IOException, ReCaptchaException {
        // Null for a request with no body, such as a GET.
        final byte[] data = request.dataToSend();
        // OkHttp refuses a POST without a body, so a POST with no data sends an empty one.
        final RequestBody body = data != null || "POST".equals(request.httpMethod())
                ? RequestBody.create(null, data == null ? new byte[0] : data) : null;
        final okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .method(request.httpMethod(), body)
                .url(rewrite(request.url()))
                .header("User-Agent", USER_AGENT);
        // Each listed header replaces any earlier value instead of being added next to it, while
        // every value in its list is kept.
        for (final Map.Entry<String, List<String>> header : request.headers().entrySet()) {
            builder.removeHeader(header.getKey());
            for (final String value : header.getValue()) {
                builder.addHeader(header.getKey(), value);
            }
        }

        // The response is closed on exit, so the body is read in full with string() before
        // returning.
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            // Thrown before the body is read, so the caller gets a captcha error instead of a
            // response.
            if (response.code() == 429) {
                throw new ReCaptchaException("reCaptcha Challenge requested", request.url());
            }
            final ResponseBody responseBody = response.body();
            // A missing body is passed on as null. The last argument is the final URL after
            // redirects, which can differ from the one requested.
            return new Response(response.code(), response.message(),
                    response.headers().toMultimap(),
                    responseBody == null ? null : responseBody.string(),
                    response.request().url().toString());
        }
    }
}
