/*
 * Formats counts and joins text for display, and passes the stored language and country to the
 * extractor. The count helpers clamp the count to int to pick a plural form, then show it in short
 * or grouped form.
 */
package free.tube.premium.videoder.util;

import android.content.Context;
import android.text.TextUtils;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.localization.ContentCountry;

/**
 * Text and number formatting, and the extractor's localization.
 */
public final class Localization {

    private static final String DOT_SEPARATOR = " • ";

    private Localization() {
    }

    /**
     * Hands the stored language and country (AppUtils) to the extractor.
     */
    public static void init() {
        final Context context = App.getAppContext();
        final String country = AppUtils.getCountryCode(context);
        // The same country code serves both the localization and the content country.
        NewPipe.setupLocalization(new org.schabi.newpipe.extractor.localization.Localization(
                AppUtils.getLanguageCode(context), country), new ContentCountry(country));
    }

    /**
     * Joins the non-empty strings with " • ".
     */
    public static String concatenateStrings(final String... strings) {
        // Null and empty strings are skipped, so no separator is doubled; e.g. ("1.2K views", "",
        // "3 days ago") gives "1.2K views • 3 days ago".
        final List<String> parts = new ArrayList<>();
        for (final String string : strings) {
            if (!TextUtils.isEmpty(string)) {
                parts.add(string);
            }
        }
        return TextUtils.join(DOT_SEPARATOR, parts);
    }

    /**
     * Joins the strings as they are, as the runs of one text.
     */
    public static String appendStrings(final List<String> strings) {
        return TextUtils.join("", strings);
    }

    /**
     * "1.2M subscribers".
     */
    public static String shortSubscriberCount(final Context context, final long subscriberCount) {
        // The quantity is clamped to Integer.MAX_VALUE, so a large long does not wrap to a
        // negative int and pick the wrong plural form.
        return context.getResources().getQuantityString(R.plurals.subscriber_count,
                (int) Math.min(subscriberCount, Integer.MAX_VALUE), shortCount(subscriberCount));
    }

    /**
     * "1,234 videos".
     */
    public static String localizeStreamCount(final Context context, final long streamCount) {
        return context.getResources().getQuantityString(R.plurals.video_count,
                (int) Math.min(streamCount, Integer.MAX_VALUE),
                NumberFormat.getInstance().format(streamCount));
    }

    /**
     * "1.2K".
     */
    public static String shortCount(final long count) {
        // "0.#" keeps at most one decimal and drops a zero one, so 1,500 gives "1.5K" and
        // 2,000,000 gives "2M". The thresholds are checked from the largest down, so each count
        // gets its biggest unit.
        final DecimalFormat format = new DecimalFormat("0.#");
        if (count >= 1_000_000_000L) {
            return format.format(count / 1e9) + "B";
        } else if (count >= 1_000_000L) {
            return format.format(count / 1e6) + "M";
        } else if (count >= 1_000L) {
            return format.format(count / 1e3) + "K";
        }
        // Below 1,000, including zero and negative counts, the plain number is returned.
        return String.valueOf(count);
    }
}
