package solleza.freechartbridge;

import belvalio.chart.TwsGraphSettings;

/**
 * A series asked for by a chart: the graph settings it is requested with say its kind and
 * instrument.
 */
public interface OrderManager {
    /**
     * The kind and instrument of the series come from these settings.
     */
    TwsGraphSettings getRequest();
}
