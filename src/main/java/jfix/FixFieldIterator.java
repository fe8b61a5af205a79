package jfix;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The fields of a FIX message text in their order, repeated tags included; parts without a
 * numeric tag are skipped.
 */
public class FixFieldIterator implements Iterator<FixField> {
    private final String text;
    private int position;
    private FixField next;

    public FixFieldIterator(String text) {
        // A null text yields no fields.
        this.text = text == null ? "" : text;
        // The next field is read ahead, so hasNext can be called any number of times without
        // moving on.
        advance();
    }

    private void advance() {
        next = null;
        while (next == null && position < text.length()) {
            // The last part may lack a trailing SOH and then runs to the end of the text.
            int end = text.indexOf(FixMessage.SOH, position);
            if (end < 0) {
                end = text.length();
            }
            String part = text.substring(position, end);
            position = end + 1;
            int eq = part.indexOf('=');
            // eq > 0 skips parts with an empty tag such as "=x"; the value is everything after the
            // first '=' and may hold more '='.
            if (eq > 0) {
                try {
                    // The tag is trimmed but the value is not; a non-numeric tag skips the part
                    // and the loop goes on.
                    next = new FixField(Integer.parseInt(part.substring(0, eq).trim()), part.substring(eq + 1));
                } catch (NumberFormatException e) {
                    // not a field
                }
            }
        }
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public FixField next() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        FixField field = next;
        advance();
        return field;
    }

    @Override
    public void remove() {
        // The iterator is read-only.
        throw new UnsupportedOperationException();
    }
}
