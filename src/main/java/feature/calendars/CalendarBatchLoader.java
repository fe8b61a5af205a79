/*
 * Decides which calendar entries need a batch load and starts that load. It walks the selection
 * until seven entries have been counted as not needing a load, collecting every entry along the
 * way that needs one. Entries that need a load are mapped to fresh groups. If any were found, the
 * map goes to one batch load whose callback gets this loader, the selection, the map and the
 * caller's callback. Otherwise the caller is told at once that loading is complete.
 */
package feature.calendars;

import feature.calendars.content.ContentGroup;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.SelectableField;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jclient.Instrument2;

class CalendarBatchLoader implements CalendarLoadStep {
    @Override
    public void load(SelectableField calendars, ContentGroup contentGroup, LoadCallback callback) {
        boolean allowed;
        Map map;
        int remaining;
        boolean eligible;
        CalendarEntry entry;
        Instrument2 instrument;

        // Keys are the entries that need loading and values are new groups; nothing is added for
        // entries that are counted.
        map = new HashMap<>();
        remaining = 0;

        Iterator iterable = calendars.iterator();
        // stops after seven entries that need no loading
        while (iterable.hasNext()) {
            entry = (CalendarEntry) iterable.next();
            allowed = CalendarUtils.subscribedTest.test(entry);
            // An entry needs loading only when it fails the subscribed test, passes the active
            // test and its instrument is not eligible; every other combination falls through to
            // the counter.
            if ((!allowed) && CalendarUtils.activeTest.test(entry)) {
                instrument = entry.getInstrument();
                eligible = Instrument2.isEligible(instrument);
                if (!eligible) {
                    map.put(entry, CalendarUtils.newGroup());
                    continue;
                }
            }
            remaining++;
            // Entries sent to the map skip the counter, so the loop can collect any number of
            // them. For example, three needing entries followed by seven others stop the walk with
            // three entries in the map.
            if (remaining == 7) {
                break;
            }
        }

        // An empty map means no batch call is made at all; the caller is completed right away.
        if (map.isEmpty()) {
            callback.onComplete();
            return;
        }
        CalendarUtils.loadBatch(map, new BatchCallback(this, calendars, map, callback));
    }
}
