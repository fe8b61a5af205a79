package cybezo.settings;

import jclient.Contract2;

import belvalio.chart.TwsChartSettings;

/**
 * Gives the settings of a new chart of a contract what the contract brings: the defaults the
 * chart window registry applies to charts of a contract.
 */
public final class ChartSettingsStore {

    private ChartSettingsStore() {
    }

    public static void apply(Contract2 contract, TwsChartSettings settings) {
        // All defaults come from ChartWindowRegistry; this class adds none of its own.
        ChartWindowRegistry.applyContractDefaults(contract, settings);
    }
}
