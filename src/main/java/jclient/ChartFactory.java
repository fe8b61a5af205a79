package jclient;

import java.awt.Window;

/**
 * Opens chart windows through the session's chart launcher; the chart frame class is the chart
 * module's, looked up by name like the module itself.
 */
public class ChartFactory {
    /** The class of the chart frames. */
    public static final String FRAME_CLASS = "com.ib.chart.ChartWindow";

    /** The class of the chart frames; null when the chart module is not there. */
    public Class getFrameClass() {
        try {
            // Looked up by name so that the program runs without the chart module. LinkageError
            // covers a class that is present but fails to load.
            return Class.forName(FRAME_CLASS);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /**
     * Opens a chart over the owner for the selected object: its contract when it is one (or an
     * item with a contract), else the active contract. The chart type is not used by the launcher.
     */
    public void openChart(Window owner, int chartType, Object selected) {
        // Anything that is not an Instrument2 becomes null. The launcher charts the active
        // contract unless it gets a Contract2, and the owner and chart type are not passed on.
        Instrument2 contract = selected instanceof Instrument2 ? (Instrument2) selected : null;
        AppContext.getInstance().getChartLauncher().openChart(contract, null, null);
    }
}
