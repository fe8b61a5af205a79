package feature.calendars.ui;

import java.awt.GridLayout;
import java.util.Set;

import javax.swing.JPanel;

import veldaren.wintab.grid.WintabViewMode;

/**
 * Two calendar views side by side, such as yesterday's and today's events; what is asked of the
 * pair is done to both.
 */
public class DualCalendarView extends CalendarView {
    private final CalendarView left;
    private final CalendarView right;

    public DualCalendarView(CalendarView left, CalendarView right) {
        this.left = left;
        this.right = right;
        // One row of two equal columns, 4 pixels apart.
        JPanel both = new JPanel(new GridLayout(1, 2, 4, 0));
        both.add(left);
        both.add(right);
        // Added without a constraint, so it fills the centre of the BorderLayout.
        add(both);
    }

    public CalendarView getLeft() {
        return left;
    }

    public CalendarView getRight() {
        return right;
    }

    /**
     * Both views get the same arguments, left first.
     */
    public void applyFilter(String query, Set scope, boolean allEvents) {
        left.applyFilter(query, scope, allEvents);
        right.applyFilter(query, scope, allEvents);
    }

    public void setViewMode(WintabViewMode mode) {
        left.setViewMode(mode);
        right.setViewMode(mode);
    }

    public void setCompact(boolean compact) {
        left.setCompact(compact);
        right.setCompact(compact);
    }

    public void setDetailsShown(boolean visible) {
        left.setDetailsShown(visible);
        right.setDetailsShown(visible);
    }

    /**
     * Both views are told, so each can act around the resize.
     */
    @Override
    public void beforeResize() {
        left.beforeResize();
        right.beforeResize();
    }

    @Override
    public void afterResize() {
        left.afterResize();
        right.afterResize();
    }

    /**
     * The pair disposes both views, so they must not be disposed again apart from it.
     */
    public void dispose() {
        left.dispose();
        right.dispose();
    }
}
