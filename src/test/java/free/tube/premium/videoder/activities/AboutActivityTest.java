/*
 * Walks the about screen from MainActivity's menu. Each click only records an intent on the
 * activity's shadow. Each getNextStartedActivity call takes one recorded intent, which is then
 * checked or replayed to build the next activity, so the clicks must stay in this order. The terms
 * page is read without a network: the WebViewClient's shouldInterceptRequest is called with a
 * hand-built request for the loaded URL, and the response stream is decoded.
 */
package free.tube.premium.videoder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Reads the stream to its end and decodes the bytes as UTF-8; the stream is left open.
     */
    private static String read(final InputStream in) throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    @Test
    public void aboutShowsTheVersionOpensTheTermsPageAndComposesFeedback() throws Exception {
        StandIn.use();
        final MainActivity main = StandIn.launch();
        main.findViewById(R.id.menu_about).performClick();
        // Robolectric starts no activity on a click, so the recorded intent is replayed through
        // buildActivity(...).setup(), which creates, starts and resumes AboutActivity.
        final AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals("Version 9.3",
                ((TextView) about.findViewById(R.id.app_version)).getText().toString());

        about.findViewById(R.id.menu_rate_us).performClick();
        // The rate item targets the store app's details page by package id.
        assertEquals(Uri.parse("market://details?id=com.tube.playtube"),
                shadowOf(about).getNextStartedActivity().getData());

        about.findViewById(R.id.menu_feedback).performClick();
        final Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The started intent is the chooser; the e-mail intent it offers sits in EXTRA_INTENT, so
        // the subject is read from there.
        final Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("[Android] Videoder", email.getStringExtra(Intent.EXTRA_SUBJECT));

        about.findViewById(R.id.menu_tos).performClick();
        final TosActivity tos = Robolectric.buildActivity(TosActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals("Terms of use", tos.getSupportActionBar().getTitle().toString());
        // Found by position, as the second child of the first child under android.R.id.content;
        // reordering that layout breaks this lookup.
        final WebView webView = (WebView) ((ViewGroup) ((ViewGroup) tos
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        final String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("https://appassets.androidplatform.net/assets/tos.html", url);
        // Robolectric's WebView loads nothing, so the page body comes from asking the activity's
        // client to serve the URL it was told to load.
        final String page = read(shadowOf(webView).getWebViewClient()
                .shouldInterceptRequest(webView, request(url)).getData());
        assertTrue(page, page.contains("<h1>Terms of use</h1>"));
    }

    /**
     * A main-frame GET for the given URL, not a redirect, without a gesture and with no headers.
     */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
