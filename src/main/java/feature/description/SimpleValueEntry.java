package feature.description;

import trader.common.tag.ActionTag;

/**
 * A value line whose value is a message, shown in red across the row.
 */
public class SimpleValueEntry extends ValueEntry {
    /**
     * Adds nothing to ValueEntry; only the class marks the message style.
     */
    public SimpleValueEntry(ActionTag tag, Object value) {
        super(tag, value);
    }
}
