package obtator.i18n;

/**
 * Rewrites each text read from the language bundle before it is shown.
 */
public interface Translator {
    /** Leaves the text as it is. */
    Translator DEFAULT = text -> text;

    /**
     * Returns the text to show in place of the given one.
     */
    String translate(String text);
}
