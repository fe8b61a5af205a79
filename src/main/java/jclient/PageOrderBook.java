package jclient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The order requests made for one page, in the order they were made.
 */
public class PageOrderBook {
    private final int pageId;
    private final List<OrderRequest> requests = new ArrayList<OrderRequest>();

    public PageOrderBook(int pageId) {
        this.pageId = pageId;
    }

    public int getPageId() {
        return pageId;
    }

    /** Makes the request with the id for the record's orders and keeps it with the page. */
    public synchronized OrderRequest createRequest(String requestId, DataRecord record) {
        OrderRequest request = new OrderRequest(requestId, record);
        // Kept in creation order. Two requests with the same id are both kept.
        requests.add(request);
        return request;
    }

    public synchronized List<OrderRequest> getRequests() {
        // A copy taken under the lock, so later requests do not appear in it.
        return Collections.unmodifiableList(new ArrayList<OrderRequest>(requests));
    }
}
