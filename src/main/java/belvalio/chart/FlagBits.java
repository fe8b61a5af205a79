package belvalio.chart;

import cybezo.settings.ChartWindowConfig;

import jclient.Contract2;

/**
 * Creates chart settings for the chart templates; the same settings ChartSettingsFactory makes.
 */
public final class FlagBits {

    private FlagBits() {
    }

    /**
     * Only delegates, so templates and new charts get identical settings from the same
     * preferences.
     */
    public static TwsChartSettings createChartSettings(ChartWindowConfig config) {
        return ChartSettingsFactory.create(config);
    }

    public static TwsChartSettings createChartSettings(Contract2 contract, ChartWindowConfig config) {
        return ChartSettingsFactory.create(contract, config);
    }
}
