/*
 * Wraps plain text longer than 80 characters into HTML-escaped lines inside an html element, and
 * returns null, short text and text that already starts with an html tag unchanged.
 */
package jutils;

/**
 * Lays long texts out for display: plain text longer than a line is wrapped into HTML lines.
 */
public class TextFormatter {
    private static final int LINE_LENGTH = 80;

    /** The text, wrapped into HTML lines of about 80 chars when it is longer; HTML is left as is. */
    public static String format(String text) {
        // regionMatches with ignoreCase true compares only the first six characters, so "<HTML>"
        // also passes through, and the text is never escaped twice.
        if (text == null || text.length() <= LINE_LENGTH || text.regionMatches(true, 0, "<html>", 0, 6)) {
            return text;
        }
        return "<html>" + StringUtils.wrap(StringUtils.escapeHtml(text), LINE_LENGTH, false) + "</html>";
    }
}
