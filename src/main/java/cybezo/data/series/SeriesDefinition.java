package cybezo.data.series;

import belvalio.chart.TwsGraphSettings;

import cybezo.settings.AdjustableChartColor;

/**
 * How a series is drawn: its color and the settings of its graph.
 */
public class SeriesDefinition {

    private final AdjustableChartColor color;
    private final TwsGraphSettings settings;

    /**
     * Both values are kept as given; nothing here copies or checks them.
     */
    public SeriesDefinition(AdjustableChartColor color, TwsGraphSettings settings) {
        this.color = color;
        this.settings = settings;
    }

    public AdjustableChartColor getColor() { return color; }
    public TwsGraphSettings getSettings() { return settings; }
}
