package trader.common.chart;

/**
 * A view of the program that shows a chart of the chart module inside itself.
 */
public interface ChartHost extends ChartHandle {
}
