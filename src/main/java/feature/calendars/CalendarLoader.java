/*
 * Loads a non-empty calendar selection by grouping its entries and loading the groups, using a
 * callback that releases the groups and forwards a single end signal. An empty selection completes
 * at once.
 */
package feature.calendars;

import feature.calendars.content.ContentGroup;
import feature.calendars.ui.SelectableField;

import java.util.Map;

class CalendarLoader implements CalendarLoadStep {
    @Override
    public void load(SelectableField calendars, ContentGroup contentGroup, LoadCallback callback) {
        if (calendars.isEmpty()) {
            callback.onComplete();
            return;
        }
        Map grouped = CalendarUtils.groupEntries(calendars);
        // The same grouped map goes to both the load and the callback, so the groups that are
        // loaded are the ones released.
        CalendarUtils.loadGroups(calendars, grouped, new OnceCallback(this, calendars, grouped, callback));
    }
}
