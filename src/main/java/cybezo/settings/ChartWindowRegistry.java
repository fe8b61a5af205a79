package cybezo.settings;

/**
 * The open chart windows.
 */
public class ChartWindowRegistry {

    /** Gives settings made for the contract its defaults: an unnamed chart is named after the contract. */
    public static void applyContractDefaults(jclient.Contract2 contract, belvalio.chart.TwsChartSettings settings) {
        if (contract == null || settings == null)
            return;
        if (settings.getName() == null || settings.getName().isEmpty())
            settings.setName(contract.getSymbol());
    }
}
