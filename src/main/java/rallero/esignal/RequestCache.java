/*
 * Holds one process-wide map from symbol to BarSeries. getOrCreate builds entries lazily, and
 * purgeExpired drops series not updated within 172800000 ms (48 hours). The purge scans the map at
 * most once every 1200000 ms (20 minutes). Both methods lock the instance.
 */
package rallero.esignal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class RequestCache {

    private static final long MAX_AGE_MS = 172800000L;
    private static final int CLEANUP_INTERVAL_MS = 1200000;
    private static final RequestCache INSTANCE = new RequestCache();

    public static RequestCache getInstance() {
        return INSTANCE;
    }

    private final Map entries = new HashMap();
    private long lastCleanupTime;

    private RequestCache() {
    }

    public synchronized BarSeries getOrCreate(final String symbol) {
        BarSeries holder = (BarSeries) entries.get(symbol);
        if (holder == null) {
            holder = new BarSeries(symbol);
            entries.put(symbol, holder);
        }
        return holder;
    }

    public synchronized void purgeExpired() {
        // lastCleanupTime starts at 0, so the first call always scans; a call 10 minutes after a
        // scan returns without doing anything.
        if (lastCleanupTime + CLEANUP_INTERVAL_MS < System.currentTimeMillis()) {
            lastCleanupTime = System.currentTimeMillis();
            long expireTime = System.currentTimeMillis() - MAX_AGE_MS;
            final Iterator values = entries.entrySet().iterator();
            while (values.hasNext()) {
                final Map.Entry entry = (Map.Entry) values.next();
                final BarSeries holder = (BarSeries) entry.getValue();
                if (holder.getLastUpdate() < expireTime) {
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the scan.
                    values.remove();
                }
            }
        }
    }
}
