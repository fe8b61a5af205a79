package feature.company;

import java.util.ArrayList;
import java.util.List;

import feature.company.events.data.CompanyEvent;

import jfix.FixItem;

import jutils.StringUtils;

/**
 * Filters the events of an events panel by type: the upper table shows the coming events and the
 * lower one the past ones, each of the chosen filter's type only (an empty key shows every type).
 * A filter is applied later on the event thread, and only while it is still the chosen one.
 */
class EventFilterManager {
    private final EventsPanel panel;
    private final List<CompanyEvent> events = new ArrayList<>();
    /**
     * Volatile, so a read through currentKeyOf sees the latest select from any thread.
     */
    private volatile String currentKey = "";

    EventFilterManager(EventsPanel panel) {
        this.panel = panel;
    }

    /** Takes the events and shows them through the chosen filter. */
    void setEvents(List<CompanyEvent> shown) {
        // The events are copied, so later changes to the caller's list do not change what is
        // shown.
        events.clear();
        events.addAll(shown);
        show(currentKey);
    }

    /** Chooses the filter; it is applied unless another one is chosen first. */
    void select(FixItem filter) {
        // The key is set before the task is queued, so a later select supersedes an earlier one
        // that is still waiting.
        currentKey = filter.getKey();
        StringUtils.invokeLater(new ApplyFilterTask(new FilterOwner(this), filter));
    }

    private void show(String key) {
        long now = System.currentTimeMillis();
        List<CompanyEvent> coming = new ArrayList<>();
        List<CompanyEvent> past = new ArrayList<>();
        for (CompanyEvent event : events) {
            // An empty key lets every type through.
            if (StringUtils.isNotEmpty(key) && !key.equals(event.getType())) {
                continue;
            }
            // Events with no date or an unconfirmed one count as coming, as do those at or after
            // now. Only confirmed past dates go to the lower table.
            if (event.getDate() == null || event.getDate().isUnconfirmed() || event.getDate().getTimeInMillis() >= now) {
                coming.add(event);
            } else {
                past.add(event);
            }
        }
        panel.setEvents(coming, past);
    }

    static String currentKeyOf(EventFilterManager manager) {
        return manager.currentKey;
    }

    static void apply(EventFilterManager manager, FixItem filter) {
        // Shows the events with the filter's own key, not with currentKey.
        manager.show(filter.getKey());
    }
}
