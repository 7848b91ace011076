/*
 * Picks one URL from a list of image variants and loads it, or a URL given directly, into an
 * ImageView with Glide. choosePreferredImage ranks the variants by resolution level, then by
 * whether any dimension is known, then by estimated pixel count. Each loader caches on disk and
 * shows a placeholder drawable when the load fails or the URL is null.
 */
package free.tube.premium.videoder.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import free.tube.premium.videoder.R;

import java.util.Comparator;
import java.util.List;

import org.schabi.newpipe.extractor.Image;

public class ImageUtils {

    /**
     * Returns the URL of the best-ranked image, or null for an empty list. A null list throws when
     * stream() is called on it.
     */
    public static String choosePreferredImage(final List<Image> images) {
        final double defaultAspectRatio = 1;
        // The width-to-height ratio comes from the first image whose width and height are both
        // known, or 1 when none has both. It is used only to estimate the area of images with a
        // single known dimension.
        final double aspectRatio = images.stream()
                .filter(image -> image.getHeight() != Image.HEIGHT_UNKNOWN
                        && image.getWidth() != Image.WIDTH_UNKNOWN)
                .mapToDouble(image -> ((double) image.getWidth()) / image.getHeight())
                .findFirst()
                .orElse(defaultAspectRatio);

        // Within a rank, Boolean ordering puts false first, so images with at least one known
        // dimension come before images with neither. The negated pixel estimate then makes min
        // pick the largest image. Example: two MEDIUM images of 320x180 (57,600 pixels) and
        // 480x270 (129,600) yield the 480x270 URL.
        final Comparator<Image> comparator = Comparator
                .<Image>comparingInt(img -> {
                    // The ranks are MEDIUM 1, any other known level 2, and UNKNOWN 3. Since min is
                    // taken, a MEDIUM 320x180 image wins over a HIGH 1280x720 one even though it
                    // is smaller.
                    if (img.getEstimatedResolutionLevel() == Image.ResolutionLevel.UNKNOWN) {
                        return 3;
                    } else if (img.getEstimatedResolutionLevel() == Image.ResolutionLevel.MEDIUM) {
                        return 1;
                    } else {
                        return 2;
                    }
                })
                .thenComparing(img -> img.getHeight() == Image.HEIGHT_UNKNOWN
                        && img.getWidth() == Image.WIDTH_UNKNOWN)
                .thenComparingDouble(
                        img -> -estimatePixelCount(img, aspectRatio)
                );

        // An empty list gives null, which the loaders below turn into their fallback drawable.
        return images.stream()
                .min(comparator)
                .map(img -> img.getUrl())
                .orElse(null);
    }

    private static double estimatePixelCount(final Image image, final double widthOverHeight) {
        if (image.getHeight() == Image.HEIGHT_UNKNOWN) {
            if (image.getWidth() == Image.WIDTH_UNKNOWN) {
                // An image with neither dimension known scores zero. The earlier comparator step
                // already places such images after the sized ones.
                return 0;
            } else {
                // With only the width known, height is estimated as width divided by the ratio.
                // Width 640 and ratio 16/9 give 640 × 640 ÷ 1.78 ≈ 230,400, the same as 640x360.
                return image.getWidth() * image.getWidth() / widthOverHeight;
            }
        } else {
            if (image.getWidth() == Image.WIDTH_UNKNOWN) {
                // With only the height known, width is estimated as height times the ratio. Height
                // 360 and ratio 16/9 give 360 × 360 × 1.78 ≈ 230,400.
                return image.getHeight() * image.getHeight() * widthOverHeight;
            } else {
                return image.getHeight() * image.getWidth();
            }
        }
    }

    /**
     * The person placeholder is shown both when the request fails (error) and when the chosen URL
     * is null, as for an empty list (fallback).
     */
    public  static void loadAvatar(Context context, ImageView target, List<Image> images) {
        Glide.with(context).
                load(choosePreferredImage(images)).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                error(R.drawable.placeholder_person).
                fallback(R.drawable.placeholder_person).
                into(target);
    }

    public  static void loadAvatar(Context context, ImageView target, String url) {
        Glide.with(context).
                load(url).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                error(R.drawable.placeholder_person).
                fallback(R.drawable.placeholder_person).
                into(target);
    }

    /**
     * Thumbnails and banners fade in over the previous drawable and use the generic error drawable
     * instead of the person placeholder.
     */
    public  static void loadThumbnail(Context context, ImageView target, List<Image> images) {
        Glide.with(context).
                load(choosePreferredImage(images)).
                transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                error(R.drawable.error).
                fallback(R.drawable.error).
                into(target);
    }

    public  static void loadThumbnail(Context context, ImageView target, String url) {
        Glide.with(context).
                load(url).
                transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                error(R.drawable.error).
                fallback(R.drawable.error).
                into(target);
    }

    /**
     * Same request as loadThumbnail with a direct URL, so a null URL also ends in the error
     * drawable.
     */
    public static void loadChannelBanner(Context context, ImageView target, String url) {
        Glide.with(context).
                load(url).
                transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                error(R.drawable.error).
                fallback(R.drawable.error).
                into(target);
    }

    public static void loadChannelBanner(Context context, ImageView target, List<Image> images) {
        Glide.with(context).
                load(choosePreferredImage(images)).
                transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                error(R.drawable.error).
                fallback(R.drawable.error).
                into(target);
    }
}
