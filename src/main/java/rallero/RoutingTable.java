package rallero;

import java.util.ArrayList;
import java.util.List;

/**
 * A routing table received from a farm: the id of the request it answers and its entries.
 */
public class RoutingTable {
    private final String requestId;
    private final List<String> entries;

    public RoutingTable(String requestId, List<String> entries) {
        this.requestId = requestId;
        // The entries are copied, so later changes to the caller's list don't reach the table. A
        // null list throws a NullPointerException.
        this.entries = new ArrayList<String>(entries);
    }

    public String getRequestId() {
        return requestId;
    }

    public List<String> getEntries() {
        return entries;
    }
}
