package trader.common.chart;

/**
 * The model of a chart the chart module shows inside another view, as that view holds it.
 */
public interface ChartModel {
}
