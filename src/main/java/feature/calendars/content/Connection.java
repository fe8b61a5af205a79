package feature.calendars.content;

import java.util.Iterator;
import java.util.Map;

/**
 * Run once the news keys are resolved: finds the key of the event id and tells the listener the
 * calendar it names, or that none does.
 */
class Connection implements Runnable {
    final StreetCalendarLoader loader;
    final int eventId;
    final ResolvedValue listener;

    Connection(StreetCalendarLoader loader, int eventId, ResolvedValue listener) {
        this.loader = loader;
        this.eventId = eventId;
        this.listener = listener;
    }

    @Override
    public void run() {
        Map keyIndex = StreetCalendarLoader.getKeyIndex(loader);
        String found = null;
        // Locks the shared index while scanning, so writers must lock on the same map.
        synchronized (keyIndex) {
            for (Iterator it = keyIndex.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                // A linear scan by value. When several keys hold the id, the first one the
                // iteration reaches wins.
                if (entry.getValue() instanceof Integer && ((Integer) entry.getValue()).intValue() == eventId) {
                    found = (String) entry.getKey();
                    break;
                }
            }
        }
        if (found == null) {
            listener.onFailure("Not found");
            return;
        }
        // The listener is called outside the lock.
        listener.onResponse(loader.eventFromKey(eventId, found));
    }
}
