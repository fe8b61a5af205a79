package feature.description;

import trader.common.tag.ActionTag;

/**
 * A value line whose value is shown in plain, not bold, type.
 */
public class PlainEntry extends ValueEntry {
    /**
     * Adds nothing to ValueEntry; the class itself marks the plain style.
     */
    public PlainEntry(ActionTag tag, Object value) {
        super(tag, value);
    }
}
