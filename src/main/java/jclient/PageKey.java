package jclient;

import java.util.concurrent.atomic.AtomicInteger;

public class PageKey {
    /**
     * Shared by all keys, so request ids stay distinct across pages within one run.
     */
    private static final AtomicInteger LAST_ID = new AtomicInteger();

    /** The id of the request made under this key. */
    public String id;
    public int pageId;
    public String pageName;

    /**
     * Leaves id null and the page fields at their defaults.
     */
    public PageKey() {
    }

    /** A key for the page with a new request id. */
    public PageKey(int pageId, String pageName) {
        this.pageId = pageId;
        this.pageName = pageName;
        // For example, page 4 with the third key made gives "P4.3".
        this.id = "P" + pageId + "." + LAST_ID.incrementAndGet();
    }
}
