package trader.common.chart;

/**
 * What an embedded chart knows of the view that holds it: its name.
 */
public interface ChartHandle {

    /**
     * The name of the view holding the chart.
     */
    String getName();
}
