package cybezo;

import belvalio.chart.ChartWindowSetting;

/**
 * Opens a chart window for chart settings read from a chart file.
 */
public interface ChartLoader {

    /**
     * The settings were read from a chart file.
     */
    void load(ChartWindowSetting settings);
}
