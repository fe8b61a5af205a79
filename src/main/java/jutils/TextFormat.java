package jutils;

/**
 * Builds message texts: a message followed by its details on a new paragraph.
 */
public final class TextFormat {
    private TextFormat() {
    }

    /** The message, a blank line, then the details (nothing when there are none). */
    public static String combine(String message, String details) {
        // Blank details leave the message as is, with no trailing blank line.
        if (StringUtils.isBlank(details)) {
            return message;
        }
        // For example, ("Failed", "Disk full") gives "Failed\n\nDisk full".
        return message + "\n\n" + details;
    }

    /** The text with surrounding white space removed; null becomes empty. */
    public static String format(String text) {
        return StringUtils.normalize(text);
    }
}
