package feature.configure.language;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the language files (ji18n/Language_xx.properties) the class path offers.
 */
public final class LanguageLoader {
    private static final String BASE = "ji18n/Language";

    private LanguageLoader() { }

    /**
     * Looks for the language file of the default locale.
     * @return true when one exists, so that Language.init loads it
     * @throws IllegalStateException when failOnFail is set and there is none
     */
    public static boolean loadLanguage(boolean failOnFail) {
        // Falls back to the base file without a locale suffix, so a class path holding only that
        // file still counts as found.
        boolean found = hasFile(Locale.getDefault()) || resourceExists(BASE + ".properties");
        if (!found && failOnFail) {
            throw new IllegalStateException("No language file for " + Locale.getDefault());
        }
        return found;
    }

    /** The locales that have a language file. */
    public static Locale[] getLanguages() {
        List<Locale> found = new ArrayList<Locale>();
        for (Locale locale : Locale.getAvailableLocales()) {
            // The root locale has no language and would look for Language_.properties, so it is
            // skipped.
            if (locale.getLanguage().length() > 0 && hasFile(locale)) {
                found.add(locale);
            }
        }
        return found.toArray(new Locale[found.size()]);
    }

    private static boolean hasFile(Locale locale) {
        // The name follows Locale.toString, e.g. Language_de_CH.properties for German in
        // Switzerland; de_CH does not fall back to de here.
        return resourceExists(BASE + "_" + locale + ".properties");
    }

    private static boolean resourceExists(String name) {
        return LanguageLoader.class.getClassLoader().getResource(name) != null;
    }
}
