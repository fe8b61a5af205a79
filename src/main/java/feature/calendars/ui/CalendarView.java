package feature.calendars.ui;

import java.awt.BorderLayout;
import java.util.Set;

import javax.swing.JPanel;

import veldaren.wintab.grid.WintabViewMode;

/** The part of a calendar tab that shows the events, filtered by a search text and contract keys. */
public abstract class CalendarView extends JPanel {

    protected CalendarView() {
        // BorderLayout, so subclasses add their content to the centre.
        super(new BorderLayout());
    }

    /**
     * Shows the events whose text holds the query; with a scope, only events of its keys, unless
     * allEvents is set.
     */
    public abstract void applyFilter(String query, Set scope, boolean allEvents);

    /**
     * Only the compact mode counts in DefaultCalendarView; other modes turn compact off.
     */
    public abstract void setViewMode(WintabViewMode mode);

    public abstract void setCompact(boolean compact);

    public abstract void setDetailsShown(boolean visible);

    /** Called before the window is resized to fit the view. */
    public void beforeResize() {
    }

    /** Called after the window was resized to fit the view. */
    public void afterResize() {
    }

    /**
     * DefaultCalendarView removes its model listener here, so a view must be disposed when
     * dropped.
     */
    public abstract void dispose();
}
