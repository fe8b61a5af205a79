package trader.workspace.predefined;

import java.util.Iterator;

import jcolumn.Column;
import jcolumn.Columns;

import belvalio.ScaleFactor;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

public abstract class PredefinedView {

    /**
     * A nonzero value makes loops stop early and tasks return; shared by all views.
     */
    public static int stopFlag;

    public WindowsSettings getWindowsSettings() {
        return this.windowsSettings;
    }

    public LayoutMode getMonitor() {
        return this.monitor;
    }

    public PredefinedView( LayoutMode layoutmode ) {
        this.monitor = layoutmode;
    }

    public void setup() {
    }

    public void loadSettings(WindowsSettings windowssettings) {
    }

    public void addConfiguration( WindowConfiguration windowconfiguration ) {
        windowsSettings.add(windowconfiguration);
    }

    /**
     * check whether the monitor of this view matches the specific monitor
     */
    public boolean fitsMonitor( LayoutMode layoutmode ) {
        return monitor.matches( layoutmode );
    }

    /**
     * compute the absolute area difference between monitor of this view and test one
     * the smaller the return value is, the more suitable current view is
     */
    public int areaDifference( LayoutMode layoutmode ) {
        // Int products can overflow for very large sizes; equal areas of different shape give 0.
        int area1 = monitor.getSize().width * monitor.getSize().height;
        int area2 = layoutmode.getSize().width * layoutmode.getSize().height;

        return Math.abs(area1 - area2);
    }

    /**
     * apply relative location to windows' persistent location
     */
    public void applyLocation( LayoutMode layoutmode, WindowsSettings windowssettings ) {
        for ( Iterator iterator = windowssettings.configurations(); iterator.hasNext(); ) {
            WindowConfiguration wc = (WindowConfiguration) iterator.next();
            // Shifts each window by the new monitor's origin so layouts move with the monitor.
            wc.applyOrigin( layoutmode.getOrigin() );
						if( PredefinedView.stopFlag != 0 ) break;
        }
    }

    /**
     * set correct scale factor according to new layout
     */
    public void applyScaleFactor( LayoutMode layoutmode, WindowsSettings windowssettings ) {
        // Scale is from this view's monitor to the target one.
        ScaleFactor sf = layoutmode.getScaleFactor(monitor);

        for ( Iterator iterator = windowssettings.configurations(); iterator.hasNext(); ) {
            WindowConfiguration wc = (WindowConfiguration) iterator.next();
            wc.applyScale( sf );
						if( PredefinedView.stopFlag != 0 ) break;
        }
    }

    /**
     * simply set value for single integer column
     */
    public static void setColumnValue(Columns columns, int n, int v) {
        Column column = columns.getColumn(n);

        // Creates a missing column and re-reads it; if still absent the value is dropped silently.
        if (column == null) {
            columns.addColumn(n);
            column = columns.getColumn(n);
        }
        if (column == null) {
            return;
        }
        column.setValue(v);
    }

    @Override
    public String toString() {
        return new StringBuilder().append("PredefinedView: (").append(getClass()).append(") ")
            .append("m_predefinedMonitor [").append(this.monitor).append("] ")
            .append("m_windowsSettings [").append(this.windowsSettings)
        .append("]").toString();
    }

    private final LayoutMode monitor;
    private final WindowsSettings windowsSettings = new WindowsSettings();

}
