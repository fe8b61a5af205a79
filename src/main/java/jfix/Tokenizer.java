package jfix;

/**
 * Splits a text at a separator, keeping the empty parts between two separators (which
 * java.util.StringTokenizer skips); past the last part nextToken gives "".
 */
public class Tokenizer {
    private final String text;
    private final String separator;
    private int position;

    public Tokenizer(String text, String separator) {
        // A null text is treated as "", which gives one empty token.
        this.text = text == null ? "" : text;
        this.separator = separator;
    }

    public boolean hasMoreTokens() {
        // Using <= allows the empty part after a trailing separator: "a," gives "a" then "".
        return position <= text.length();
    }

    public String nextToken() {
        if (!hasMoreTokens()) {
            return "";
        }
        // The separator must not be empty; with "" every token is empty and the position never
        // moves forward.
        int end = text.indexOf(separator, position);
        if (end < 0) {
            end = text.length();
        }
        String token = text.substring(position, end);
        position = end + separator.length();
        return token;
    }
}
