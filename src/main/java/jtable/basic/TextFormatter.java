package jtable.basic;

/**
 * Formats free text for display in a single line.
 */
public class TextFormatter {

    private TextFormatter() {
    }

    /** Trims the text and collapses every run of white space into one blank. */
    public static String format(String text) {
        // Null passes through; e.g. "  a \t b " becomes "a b".
        return text == null ? null : text.trim().replaceAll("\\s+", " ");
    }
}
