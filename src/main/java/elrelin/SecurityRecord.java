package elrelin;

import java.util.HashMap;
import java.util.Map;

/**
 * One security definition found by a search: its value for each field id.
 */
public class SecurityRecord {
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    /** The record's value for the field; null when the record has none. */
    public Object getValue(int fieldId) {
        return values.get(fieldId);
    }

    public void setValue(int fieldId, Object value) {
        // A later value replaces the earlier one; a null value reads the same as none.
        values.put(fieldId, value);
    }
}
