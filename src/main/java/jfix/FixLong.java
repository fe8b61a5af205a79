package jfix;

/**
 * A long as a FIX field carries it; an empty or unreadable text is 0.
 */
public class FixLong {
    private final String text;

    public FixLong(String text) {
        this.text = text;
    }

    public long toLong() {
        if (text == null) {
            return 0L;
        }
        try {
            // Surrounding blanks are ignored; a number outside the long range also gives 0.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    @Override
    public String toString() {
        // The raw text, which may be null.
        return text;
    }
}
