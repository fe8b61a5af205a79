package cybezo.settings;

/**
 * Hands chart settings on to the other open charts.
 */
public class ChartSettingsSync {

    /**
     * Draws again the open charts of the contract with the id, except the given window (null for
     * none), after settings they share changed.
     */
    public static void refresh(com.ib.chart.ChartWindow except, String conId) {
        for (com.ib.chart.ChartWindow window : ChartWindowRegistry.getOpenWindows()) {
            if (window == except) {
                continue;
            }
            com.ib.chart.gui.Subchart current = window.getCurrentSubchart();
            jclient.Contract2 shown = current == null ? null : current.getContract();
            if (shown != null && Integer.toString(shown.getConid()).equals(conId)) {
                window.refreshAll();
            }
        }
    }
}
