/*
 * Static facade over Language2. Every look-up alias ends in getString or getFormattedString, which
 * call the inherited findString and fall back to the key. The suffix readers getDetails,
 * getMessageCategory and getMessageSound instead return findString's result directly, so they give
 * null, not the key, when nothing is found. loadLanguage runs only when init is called with true.
 */
package ji18n;

import obtator.i18n.Language2;
import obtator.jutils.AppFlags;

/**
 * Static text look-up by key. Language files are not shipped, so every look-up that finds no
 * text gives the key itself.
 */
public class Language extends Language2 {
    /**
     * Protected, so the class is used through its static methods but can still be subclassed.
     */
    protected Language() { }

    // -------------------------------------------------------------------------------
    /** Reloads the language bundles once the language loader has chosen a language. */
    public static void init(boolean languageLoaded) {
        if (languageLoaded) {
            loadLanguage();
        }
    }

    // -------------------------------------------------------------------------------
    /**
     * The text of the key, or the key itself when there is none. Without language files that is
     * the ordinary case, so it is not logged.
     */
    public static String getString(String key) {
        // A null key skips the look-up entirely and returns null.
        String text = key == null ? null : findString(key);
        return text != null ? text : key;
    }

    /** The text of the key with {0}, {1}, ... replaced by the arguments. */
    public static String getFormattedString(String key, String[] args) {
        // When no text exists, the key itself is the pattern handed to AppFlags.format.
        return AppFlags.format(getString(key), args);
    }

    public static String get(String key) {
        return getString(key);
    }

    public static String get(String key, String[] args) {
        return getFormattedString(key, args);
    }

    public static String getString(String key, String[] args) {
        return getFormattedString(key, args);
    }

    public static String getText(String key) {
        return getString(key);
    }

    public static String getText(String key, String[] args) {
        return getFormattedString(key, args);
    }

    public static String localize(String key) {
        return getString(key);
    }

    public static String translate(String key) {
        return getString(key);
    }

    public static String resolve(String key) {
        return translate(key);
    }

    // -------------------------------------------------------------------------------
    public static String format(String key, String[] args) {
        return getFormattedString(key, args);
    }

    public static String formatString(String key, String[] args) {
        return getFormattedString(key, args);
    }

    public static String getFormatted(String key, String[] args) {
        return getFormattedString(key, args);
    }

    // -------------------------------------------------------------------------------
    public static boolean hasText(String key) {
        // Asks the inherited hasKey directly; getString's fallback to the key plays no part here.
        return hasKey(key);
    }

    /** The longer explanation kept under key_Details, or null. */
    public static String getDetails(String key) {
        // The suffix is appended to the key exactly as given, so a null key looks up
        // "null_Details"; getMessageCategory and getMessageSound build their keys the same way.
        return findString(key + "_Details");
    }

    // -------------------------------------------------------------------------------
    /** The message text of a key. */
    public static String getMessageText(String key) {
        return getString(key);
    }

    /** The category of a message key, kept under key_Category, or null. */
    public static String getMessageCategory(String key) {
        return findString(key + "_Category");
    }

    /** The sound of a message key, kept under key_Sound, or null. */
    public static String getMessageSound(String key) {
        return findString(key + "_Sound");
    }
}
