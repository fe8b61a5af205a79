package jfix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One security definition request (FIX "c") for several contracts, each named by its conid and
 * exchange; the source tells who asked.
 */
public class ConidExchangeRequest extends MessageWriter {
    private static final AtomicInteger LAST_ID = new AtomicInteger();

    private final String source;
    private final String requestId;
    private final List<ConidExchangePair> pairs = new ArrayList<ConidExchangePair>();

    public ConidExchangeRequest(String source) {
        super('c');
        this.source = source;
        // One counter for all sources: source "scan" on the third request of the run gives
        // "scan3".
        this.requestId = source + LAST_ID.incrementAndGet();
    }

    public void add(ConidExchangePair pair) {
        pairs.add(pair);
    }

    /** The pairs asked for, in the order they were added. */
    public List<ConidExchangePair> getPairs() {
        return java.util.Collections.unmodifiableList(pairs);
    }

    public int size() {
        return pairs.size();
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSource() {
        return source;
    }

    @Override
    public void writeBody(StringBuffer buffer) {
        addField(buffer, 320, requestId);
        // The count (146) comes before the entries, and each entry starts with 6008 then 207; the
        // group is read in that order.
        addField(buffer, 146, pairs.size());
        for (ConidExchangePair pair : pairs) {
            addField(buffer, 6008, pair.getConid());
            addField(buffer, 207, pair.getExchange());
        }
    }
}
