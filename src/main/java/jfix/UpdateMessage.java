package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A portfolio update from the server: its fields in message order.
 */
public class UpdateMessage {
    private final List<Object> fields;

    public UpdateMessage(List<?> fields) {
        // A copy, so later changes to the caller's list do not reach this message; a null list
        // throws.
        this.fields = new ArrayList<Object>(fields);
    }

    public List<Object> getFields() {
        // A read-only view: callers cannot add, remove or replace fields.
        return Collections.unmodifiableList(fields);
    }
}
