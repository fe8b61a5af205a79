package cybezo.settings;

/**
 * Hands chart settings on to the other open charts.
 */
public class ChartSettingsSync {

    /** Hands changed settings on: the open charts of the same primary contract are drawn again. */
    public static void apply(belvalio.chart.TwsChartSettings settings) {
        // Missing settings, primary graph or contract redraw nothing.
        belvalio.chart.TwsGraphSettings primary = settings == null ? null : settings.getPrimaryGraph();
        jclient.Contract2 contract = primary == null ? null : primary.getContract();
        if (contract != null) {
            // null excepts no window, so the window whose settings changed is drawn again too.
            refresh(null, Integer.toString(contract.getConid()));
        }
    }

    /**
     * Draws again the open charts of the contract with the id, except the given window (null for
     * none), after settings they share changed.
     */
    public static void refresh(com.ib.chart.ChartWindow except, String conId) {
        for (com.ib.chart.ChartWindow window : ChartWindowRegistry.getOpenWindows()) {
            // Windows are compared by identity, not equals.
            if (window == except) {
                continue;
            }
            // Only the contract of the current subchart counts.
            com.ib.chart.gui.Subchart current = window.getCurrentSubchart();
            jclient.Contract2 shown = current == null ? null : current.getContract();
            // Ids compare as strings, e.g. conid 1234 matches "1234" only, not "01234".
            if (shown != null && Integer.toString(shown.getConid()).equals(conId)) {
                window.refreshAll();
            }
        }
    }
}
