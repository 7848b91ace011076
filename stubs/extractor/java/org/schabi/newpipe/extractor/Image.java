// Stand-in for NewPipe Extractor's Image (not served by any registry here): an image URL with its
// size (or HEIGHT_UNKNOWN / WIDTH_UNKNOWN) and an estimated resolution level.
package org.schabi.newpipe.extractor;

import java.io.Serializable;
import java.util.Objects;

public final class Image implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int HEIGHT_UNKNOWN = -1;
    public static final int WIDTH_UNKNOWN = -1;

    public enum ResolutionLevel {
        HIGH,
        MEDIUM,
        LOW,
        UNKNOWN;

        /** Below 175 px is LOW, below 720 px is MEDIUM, otherwise HIGH; unknown when <= 0. */
        public static ResolutionLevel fromHeight(final int heightPx) {
            if (heightPx <= 0) {
                return UNKNOWN;
            }
            if (heightPx < 175) {
                return LOW;
            }
            if (heightPx < 720) {
                return MEDIUM;
            }
            return HIGH;
        }
    }

    private final String url;
    private final int height;
    private final int width;
    private final ResolutionLevel estimatedResolutionLevel;

    public Image(final String url, final int height, final int width,
                 final ResolutionLevel estimatedResolutionLevel) {
        this.url = url;
        this.height = height;
        this.width = width;
        // A null level becomes UNKNOWN in this stub, whereas the library's constructor rejects a
        // null level with a NullPointerException.
        this.estimatedResolutionLevel = estimatedResolutionLevel == null
                ? ResolutionLevel.UNKNOWN : estimatedResolutionLevel;
    }

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public ResolutionLevel getEstimatedResolutionLevel() {
        return estimatedResolutionLevel;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Image)) {
            return false;
        }
        final Image image = (Image) o;
        return height == image.height && width == image.width
                && Objects.equals(url, image.url)
                && estimatedResolutionLevel == image.estimatedResolutionLevel;
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, height, width, estimatedResolutionLevel);
    }

    @Override
    public String toString() {
        return "Image{url=" + url + ", height=" + height + ", width=" + width
                + ", level=" + estimatedResolutionLevel + "}";
    }
}
