/*
 * Static helpers that find, create, place and open chart windows. Open windows are not kept in a
 * list: each lookup scans every AWT frame and keeps the ChartWindows that are still displayable.
 * Each window made here takes the lowest free slot number and gives it back when the window
 * closes. openCharts ties these together: for each contract it either brings forward a window that
 * already shows it, or builds settings and then creates, places and shows a new window.
 */
package cybezo.settings;

/**
 * The open chart windows.
 */
public class ChartWindowRegistry {

    /** Gives settings made for the contract its defaults: an unnamed chart is named after the contract. */
    public static void applyContractDefaults(jclient.Contract2 contract, belvalio.chart.TwsChartSettings settings) {
        // A null contract or null settings leaves everything unchanged.
        if (contract == null || settings == null)
            return;
        // Only a missing or empty name is replaced; a name the settings already have is kept.
        if (settings.getName() == null || settings.getName().isEmpty())
            settings.setName(contract.getSymbol());
    }

    /** The gap, in pixels, between chart windows opened together. */
    private static final int CASCADE_STEP = 24;

    /** The slot numbers held by chart windows made here and not yet closed. */
    private static final java.util.Set<Integer> s_usedSlots = new java.util.HashSet<Integer>();

    /** The chart windows that are open (shown or not yet disposed). */
    public static java.util.List<com.ib.chart.ChartWindow> getOpenWindows() {
        java.util.List<com.ib.chart.ChartWindow> windows = new java.util.ArrayList<com.ib.chart.ChartWindow>();
        // Frame.getFrames also returns frames that have been disposed; the isDisplayable check
        // leaves those out.
        for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
            if (frame instanceof com.ib.chart.ChartWindow && frame.isDisplayable()) {
                windows.add((com.ib.chart.ChartWindow) frame);
            }
        }
        return windows;
    }

    /** The open chart windows whose current chart shows one of the contracts. */
    public static java.util.List<com.ib.chart.ChartWindow> getOpenWindows(jclient.Contract2[] contracts) {
        java.util.List<com.ib.chart.ChartWindow> windows = new java.util.ArrayList<com.ib.chart.ChartWindow>();
        for (com.ib.chart.ChartWindow window : getOpenWindows()) {
            if (findContract(window, contracts) != null) {
                windows.add(window);
            }
        }
        return windows;
    }

    private static jclient.Contract2 findContract(com.ib.chart.ChartWindow window, jclient.Contract2[] contracts) {
        com.ib.chart.gui.Subchart current = window.getCurrentSubchart();
        // Only the window's current subchart is compared; its other subcharts are not matched.
        jclient.Contract2 shown = current == null ? null : current.getContract();
        if (shown == null || contracts == null) {
            return null;
        }
        for (jclient.Contract2 contract : contracts) {
            // Contracts match by conid, not by identity, and the first match in the array is
            // returned.
            if (contract != null && contract.getConid() == shown.getConid()) {
                return contract;
            }
        }
        return null;
    }

    /** The open window whose current chart has a graph of the template's key, or null. */
    public static com.ib.chart.ChartWindow findWindow(belvalio.chart.TwsGraphSettings template) {
        if (template == null) {
            return null;
        }
        belvalio.chart.GraphKey key = template.getKey();
        for (com.ib.chart.ChartWindow window : getOpenWindows()) {
            com.ib.chart.gui.Subchart current = window.getCurrentSubchart();
            // Graphs are looked up by the template's key, and a window whose current chart has no
            // settings is skipped.
            if (current != null && current.getChartSettings() != null
                    && current.getChartSettings().getGraphs().get(key) != null) {
                return window;
            }
        }
        return null;
    }

    /** The window holding the chart of the id (the id its data is logged and routed under), or null. */
    public static com.ib.chart.ChartWindow findWindow(int chartId) {
        // The panel name is the panel prefix with the id appended, so id 7 gives PANEL_NAME + "7";
        // every subchart of each window is checked, not only the current one.
        String name = com.ib.chart.gui.AbstractChartPanel.PANEL_NAME + chartId;
        for (com.ib.chart.ChartWindow window : getOpenWindows()) {
            for (com.ib.chart.gui.Subchart subchart : window.getSubcharts()) {
                if (name.equals(subchart.getPanelName())) {
                    return window;
                }
            }
        }
        return null;
    }

    /** A new chart window (not shown yet) for the setting, in a new window slot. */
    public static com.ib.chart.ChartWindow createWindow(belvalio.chart.ChartWindowSetting setting) {
        // The lowest free slot is taken: with slots 1, 2 and 4 held, the new window gets 3.
        int index = 1;
        while (s_usedSlots.contains(index)) {
            index++;
        }
        trader.common.CompletedOrdersKind slot = new trader.common.CompletedOrdersKind("Chart " + index, index, true);
        com.ib.chart.ChartWindow window = com.ib.chart.ChartWindow.createWindow(setting, jclient.AppContext.getInstance(), slot);
        // The slot is held only when a window was actually made.
        if (window != null) {
            final int taken = index;
            s_usedSlots.add(taken);
            window.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
                public void windowClosed(java.awt.event.WindowEvent e) {
                    // windowClosed fires once the window is disposed, which frees the slot for the
                    // next window; the listener then removes itself.
                    s_usedSlots.remove(taken);
                    e.getWindow().removeWindowListener(this);
                }
            });
        }
        return window;
    }

    /** Opens and shows a chart window for the setting; null when it could not be made. */
    public static com.ib.chart.ChartWindow openWindow(belvalio.chart.ChartWindowSetting setting) {
        if (setting == null) {
            return null;
        }
        com.ib.chart.ChartWindow window = createWindow(setting);
        window.setVisible(true);
        return window;
    }

    /** Brings up the chart of each contract: its open window, or a new one. */
    public static void showCharts(javax.swing.JFrame owner, int layout, jclient.Contract2[] contracts) {
        openCharts(owner, layout, true, null, null, contracts);
    }

    public static void showCharts(javax.swing.JFrame owner, jclient.Contract2[] contracts) {
        showCharts(owner, 0, contracts);
    }

    /** Opens a new chart window for each contract. */
    public static void addCharts(javax.swing.JFrame owner, int layout, jclient.Contract2[] contracts) {
        openCharts(owner, layout, false, null, null, contracts);
    }

    public static void addCharts(javax.swing.JFrame owner, jclient.Contract2[] contracts) {
        addCharts(owner, 0, contracts);
    }

    /**
     * Opens the charts of the contracts, one window each, cascaded from the owner (layout 0) or
     * side by side (any other layout); an open window of a contract is reused when asked.
     */
    public static void openCharts(javax.swing.JFrame owner, int layout, boolean reuse, jclient.ChartOpenContext context,
            Object extra, jclient.Contract2[] contracts) {
        if (contracts == null) {
            return;
        }
        ChartWindowConfig config = jclient.AppContext.getInstance().getSettings().getUserSettings().getChartWindowConfig();
        // Counts only newly made windows, so a reused window leaves no gap in the layout.
        int count = 0;
        for (jclient.Contract2 contract : contracts) {
            if (contract == null) {
                continue;
            }
            if (reuse) {
                // With reuse on, a window that already shows the contract is brought to the front
                // and no new window is made.
                java.util.List<com.ib.chart.ChartWindow> open = getOpenWindows(new jclient.Contract2[] { contract });
                if (!open.isEmpty()) {
                    open.get(0).toFront();
                    continue;
                }
            }
            belvalio.chart.ChartWindowSetting setting = new belvalio.chart.ChartWindowSetting(config);
            belvalio.chart.TwsChartSettings settings = belvalio.chart.ChartSettingsFactory.forContract(contract, config);
            applyContractDefaults(contract, settings);
            setting.setChartSettings(settings);
            com.ib.chart.ChartWindow window = createWindow(setting);
            // The restore is scheduled before the window is placed and shown.
            window.scheduleRestore(window.getRestoreCallback());
            place(window, owner, layout, count++);
            window.setVisible(true);
        }
    }

    private static void place(java.awt.Window window, java.awt.Window owner, int layout, int index) {
        // With no owner, positions are measured from the screen origin.
        java.awt.Point origin = owner == null ? new java.awt.Point(0, 0) : owner.getLocation();
        if (layout == 0) {
            // Cascade: window i is offset by (i+1)*24 on both axes, so the first two land at 24,24
            // and 48,48 from the owner.
            window.setLocation(origin.x + CASCADE_STEP * (index + 1), origin.y + CASCADE_STEP * (index + 1));
        } else {
            // Side by side: each window moves right by its own width times its index, level with
            // the owner, which lines the windows up edge to edge only when they share a width.
            window.setLocation(origin.x + index * window.getWidth(), origin.y);
        }
    }
}
