package jcolumn;

import jcolumn.style.Part;
import jcolumn.style.TextStyle;

/**
 * Builds the styled pieces of a cell text: from styled text given, or from a plain text.
 */
class StyleFactory {
    private static final TextStyle[] NONE = new TextStyle[0];

    private final TextStyle[] parts;

    StyleFactory(TextStyle[] parts) {
        this.parts = parts;
    }

    TextStyle[] build() {
        // Null parts give the shared empty array, so the result is never null.
        return parts != null ? parts : NONE;
    }

    /** A plain text as one plain piece. */
    TextStyle[] forText(String text) {
        // Null text becomes one empty piece, so the result always has exactly one element.
        return new TextStyle[] { new Part(text != null ? text : "") };
    }
}
