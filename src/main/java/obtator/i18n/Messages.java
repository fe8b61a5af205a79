package obtator.i18n;

/**
 * Texts of the language bundle by key.
 */
public final class Messages {
    private Messages() {
    }

    /**
     * The text for the key, as the language bundle gives it.
     */
    public static String get(String key) {
        return Language2.getString(key);
    }
}
