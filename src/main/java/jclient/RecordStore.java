package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * Returned by {@link AppContext#getRecordStore()}: the record of each page, by page id, and the
 * order book each page's order requests are made from.
 */
public class RecordStore {
    private final Map<Integer, DataRecord> records = new HashMap<Integer, DataRecord>();
    private final Map<Integer, PageOrderBook> orderBooks = new HashMap<Integer, PageOrderBook>();

    /**
     * Both maps are plain HashMaps shared between callers, so every access locks this store.
     */
    public synchronized void put(int pageId, DataRecord record) {
        records.put(pageId, record);
    }

    /** The record of the key's page; null when the page has none. */
    public synchronized DataRecord find(PageKey key) {
        return key == null ? null : records.get(key.pageId);
    }

    /** The order book of the page, made on first use. */
    public synchronized PageOrderBook getOrderBook(int pageId) {
        // Lookup and insert happen under one lock, so two callers never get different books for
        // the same page.
        PageOrderBook book = orderBooks.get(pageId);
        if (book == null) {
            book = new PageOrderBook(pageId);
            orderBooks.put(pageId, book);
        }
        return book;
    }
}
