package feature.integratedticket.orderentry;

import java.util.HashMap;
import java.util.Map;

/**
 * Replaces whole texts of a field by others (such as a code by its name).
 */
class TextReplacementFilter {
    private final Map replacements = new HashMap();

    /** The texts to replace, each with its replacement; null removes them all. */
    void setReplacements(Map overrides) {
        replacements.clear();
        if (overrides != null) {
            // Entries are copied, so later changes to the given map do not reach this filter.
            replacements.putAll(overrides);
        }
    }

    /** The replacement of the text; null when it has none. */
    String replace(String text) {
        if (text == null) {
            return null;
        }
        Object replacement = replacements.get(text);
        // Only an exact whole-text match is replaced; anything else gives null.
        return replacement == null ? null : replacement.toString();
    }
}
