// Stand-in for NewPipe Extractor's Localization (not served by any registry here): only the members
// this app and the extractor stand-in call. A language code plus an optional country code.
package org.schabi.newpipe.extractor.localization;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

public final class Localization implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final Localization DEFAULT = new Localization("en", "GB");

    private final String languageCode;
    private final String countryCode;

    public Localization(final String languageCode, final String countryCode) {
        this.languageCode = languageCode;
        this.countryCode = countryCode;
    }

    public Localization(final String languageCode) {
        this(languageCode, null);
    }

    public static Localization fromLocale(final Locale locale) {
        return new Localization(locale.getLanguage(), locale.getCountry());
    }

    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * @return the country code, or "" when there is none
     */
    public String getCountryCode() {
        return countryCode == null ? "" : countryCode;
    }

    /**
     * @return "en-GB", or just "en" when there is no country
     */
    public String getLocalizationCode() {
        return languageCode + (getCountryCode().isEmpty() ? "" : "-" + countryCode);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Localization)) {
            return false;
        }
        final Localization that = (Localization) o;
        return Objects.equals(languageCode, that.languageCode)
                && getCountryCode().equals(that.getCountryCode());
    }

    @Override
    public int hashCode() {
        return Objects.hash(languageCode, getCountryCode());
    }

    @Override
    public String toString() {
        return "Localization[" + getLocalizationCode() + "]";
    }
}
