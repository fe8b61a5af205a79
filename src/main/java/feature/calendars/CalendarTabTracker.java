/*
 * Listens to tab record updates and, among frames holding a CalendarPanel, remembers the panel
 * with the smallest instance id and its frame. It ignores records that are not frames or that hold
 * other tab items.
 */
package feature.calendars;

import jclient.TradeRecord;

import trader.common.TabEventListener;
import trader.tab.TabItem;
import trader.tab.TradeWindow;

class CalendarTabTracker implements TabEventListener {
    /**
     * Counts every update for a calendar frame, including repeats of the same panel.
     */
    private int changeCount = 0;
    private CalendarPanel bestCalendar;
    private TradeWindow activeTab;

    private CalendarTabTracker() {
    }

    CalendarTabTracker(TrackerAccess access) {
        this();
    }

    @Override
    public void onUpdate(TradeRecord record) {
        TradeWindow frame;
        TabItem tabPanel;
        if (!(record instanceof TradeWindow)) {
            return;
        }

        frame = (TradeWindow) record;
        tabPanel = frame.getTabItem();
        if (!(tabPanel instanceof CalendarPanel)) {
            return;
        }

        this.changeCount++;
        CalendarPanel calendar = (CalendarPanel) tabPanel;
        // keeps the calendar with the lowest instance id
        if (this.bestCalendar == null || this.bestCalendar.getInstanceId() > calendar.getInstanceId()) {
            this.bestCalendar = calendar;
            this.activeTab = frame;
        }
    }

    int getChangeCount() {
        return this.changeCount;
    }

    CalendarPanel getBestCalendar() {
        return this.bestCalendar;
    }

    TradeWindow getActiveTab() {
        return this.activeTab;
    }

}
