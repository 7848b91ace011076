// Stand-in for NewPipe Extractor's ContentCountry (not served by any registry here): only the
// members this app and the extractor stand-in call.
package org.schabi.newpipe.extractor.localization;

import java.io.Serializable;
import java.util.Objects;

public final class ContentCountry implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final ContentCountry DEFAULT = new ContentCountry("GB");

    private final String countryCode;

    public ContentCountry(final String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof ContentCountry
                && Objects.equals(countryCode, ((ContentCountry) o).countryCode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(countryCode);
    }

    @Override
    public String toString() {
        return countryCode;
    }
}
