/*
 * Tab that puts two existing calendar panels side by side by wrapping their views in one
 * DualCalendarView. View mode changes go to both panels. Destroying it disposes only the combined
 * view, so the two panels are not destroyed by this class.
 */
package feature.calendars;

import feature.calendars.ui.DualCalendarView;

import veldaren.wintab.ViewListener;
import veldaren.wintab.WintabPanel;
import veldaren.wintab.WintabTab;
import veldaren.wintab.grid.WintabViewMode;

import trader.common.Icon2;
import trader.common.ImageCatalog;
import trader.configuration.data.TraderConfig;

public class DualCalendarPanel extends WintabPanel {
    private final CalendarPanel leftCalendar;
    private final CalendarPanel rightCalendar;
    private final DualCalendarView adapter;
    private final ViewListener viewListener = new DualViewListener(this);

    private DualCalendarPanel(ParentContext parent, WintabTab leftTab, WintabTab rightTab) {
        super(parent);
        // The casts throw ClassCastException if either tab is not a CalendarPanel.
        this.leftCalendar = (CalendarPanel) leftTab;
        this.rightCalendar = (CalendarPanel) rightTab;
        // The views are taken from the panels, so both panels must already have built their views.
        this.adapter = new DualCalendarView(this.leftCalendar.getCalendarView(), this.rightCalendar.getCalendarView());
        setContent(this.adapter);
    }

    /**
     * Package constructor that delegates to the private one.
     */
    DualCalendarPanel(ParentContext parent, WintabTab leftTab, WintabTab rightTab, DualPanelAccess access) {
        this(parent, leftTab, rightTab);
    }

    @Override
    public Icon2 getIcon() {
        return ImageCatalog.CALENDAR_ICON;
    }

    @Override
    protected TraderConfig getTraderConfig() {
        return appContext().getConfiguration().getCurrent().getTraderConfig();
    }

    public CalendarPanel getLeftCalendar() {
        return this.leftCalendar;
    }

    public CalendarPanel getRightCalendar() {
        return this.rightCalendar;
    }

    public ViewListener getViewListener() {
        return this.viewListener;
    }

    @Override
    public void destroy() {
        // The isDestroyed guard keeps the adapter from being disposed twice; super.destroy runs on
        // every call.
        if (!isDestroyed()) {
            this.adapter.dispose();
        }
        super.destroy();
    }

    @Override
    public void setViewMode(WintabViewMode mode) {
        // The mode goes to each panel's own setViewMode, so COMPACT also triggers each panel's
        // compact view.
        this.leftCalendar.setViewMode(mode);
        this.rightCalendar.setViewMode(mode);
    }


    /**
     * Static accessors for package classes such as the view listener built with this panel.
     */
    static CalendarPanel accessLeftCalendar(DualCalendarPanel panel) {
        return panel.leftCalendar;
    }

    static CalendarPanel accessRightCalendar(DualCalendarPanel panel) {
        return panel.rightCalendar;
    }
}
