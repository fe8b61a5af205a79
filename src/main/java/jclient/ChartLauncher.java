package jclient;

import pelbetec.selection.SelectionKey;

/**
 * Returned by {@link AppContext#getChartLauncher()}. Opens chart windows through the chart
 * module, which is loaded by its class name on first use.
 */
public class ChartLauncher {
    /** The class of the chart module. */
    public static final String MODULE_CLASS = "com.ib.chart.ChartModuleHooks";

    private ChartModule module;

    /**
     * Synchronized, so concurrent first calls create only one module. A failed load is not
     * remembered, so each later call tries again and throws again.
     */
    public synchronized ChartModule getModule() {
        if (module == null) {
            try {
                // The class needs a no-argument constructor and must implement ChartModule.
                module = (ChartModule) Class.forName(MODULE_CLASS).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | LinkageError e) {
                throw new IllegalStateException("Chart module not available: " + MODULE_CLASS, e);
            }
        }
        return module;
    }

    /** Opens a chart of the contract with the last template used. */
    public void openChart(Instrument2 contract) {
        openChart(contract, null, null);
    }

    /**
     * Opens a chart of the contract with the template (the last one used when null) and puts it
     * into the key's window group; a null contract opens the chart of the active contract.
     */
    public void openChart(Instrument2 contract, String template, SelectionKey key) {
        AppContext context = AppContext.getInstance();
        // Any instrument that is not a Contract2, null included, is charted as the active
        // contract.
        Contract2 chartContract = contract instanceof Contract2 ? (Contract2) contract
                : context.getActiveContract();
        getModule().openChartWithTemplate(context, template != null ? template : context.getLastTemplate(), chartContract);
        // Grouping is skipped when there is no key or the key has no group.
        if (key != null && key.getGroup() != null) {
            getModule().addToWindowGroup(chartContract, key.getGroup());
        }
    }
}
