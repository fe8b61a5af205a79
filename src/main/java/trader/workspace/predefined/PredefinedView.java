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
				PredefinedView predefinedview = this;
        return predefinedview.windowsSettings;
    }

    public LayoutMode getMonitor() {
				PredefinedView predefinedview = this;
        return predefinedview.monitor;
    }

    public PredefinedView( LayoutMode layoutmode ) {
				PredefinedView predefinedview = this;
        LayoutMode layoutmode1 = layoutmode;
        this.monitor = layoutmode1;
    }

    public void setup() {
    }

    public void loadSettings(WindowsSettings windowssettings) {
    }

    public void addConfiguration( WindowConfiguration windowconfiguration ) {
				WindowConfiguration windowconfiguration1 = windowconfiguration;
        windowsSettings.add(windowconfiguration1);
    }

    /**
     * check whether the monitor of this view matches the specific monitor
     */
    public boolean fitsMonitor( LayoutMode f2 ) {
				LayoutMode f3 = f2;
        return monitor.matches( f3 );
    }

    /**
     * compute the absolute area difference between monitor of this view and test one
     * the smaller the return value is, the more suitable current view is
     */
    public int areaDifference( LayoutMode f3 ) {
				LayoutMode layoutmode1 = f3;

        // Int products can overflow for very large sizes; equal areas of different shape give 0.
        int area1 = monitor.getSize().width * monitor.getSize().height;
        int area2 = layoutmode1.getSize().width * layoutmode1.getSize().height;

        return Math.abs(area1 - area2);
    }

    /**
     * apply relative location to windows' persistent location
     */
    public void applyLocation( LayoutMode f5, WindowsSettings windowssettings ) {
				LayoutMode f3 = f5;
				WindowsSettings windowssettings_1 = windowssettings;

        for ( Iterator iterator = windowssettings_1.configurations(); iterator.hasNext(); ) {
            WindowConfiguration wc = (WindowConfiguration) iterator.next();
            // Shifts each window by the new monitor's origin so layouts move with the monitor.
            wc.applyOrigin( f3.getOrigin() );
						if( PredefinedView.stopFlag != 0 ) break;
        }
    }

    /**
     * set correct scale factor according to new layout
     */
    public void applyScaleFactor( LayoutMode f6, WindowsSettings windowssettings ) {
				LayoutMode f3 = f6;
				WindowsSettings windowssettings_1 = windowssettings;

        // Scale is from this view's monitor to the target one.
        ScaleFactor sf = f3.getScaleFactor(monitor);

        for ( Iterator iterator = windowssettings_1.configurations(); iterator.hasNext(); ) {
            WindowConfiguration wc = (WindowConfiguration) iterator.next();
            wc.applyScale( sf );
						if( PredefinedView.stopFlag != 0 ) break;
        }
    }

    /**
     * simply set value for single integer column
     */
    public static void setColumnValue(Columns columns, int n, int v) {
				int vl = v;
				Columns c = columns;
				int nl = n;

        Column column = c.getColumn(nl);

        // Creates a missing column and re-reads it; if still absent the value is dropped silently.
        if (column == null) {
            c.addColumn(nl);
            column = c.getColumn(nl);
        }
        if (column == null) {
            return;
        }
        column.setValue(vl);
    }

    @Override
    public String toString() {
				PredefinedView predefinedview = this;
        return new StringBuilder().append("PredefinedView: (").append(getClass()).append(") ")
            .append("m_predefinedMonitor [").append(predefinedview.monitor).append("] ")
            .append("m_windowsSettings [").append(predefinedview.windowsSettings)
        .append("]").toString();
    }

    private final LayoutMode monitor;
    private final WindowsSettings windowsSettings = new WindowsSettings();

}
