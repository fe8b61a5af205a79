package trader.common.qfilter;

import java.util.EventObject;

/**
 * The text of a quick filter changed.
 */
public class FilterEvent extends EventObject {
    private final String query;

    public FilterEvent(Object source, String query) {
        super(source);
        // The field's text at the moment of the change; it is empty after clear.
        this.query = query;
    }

    /** The filter text. */
    public String getQuery() {
        return query;
    }
}
