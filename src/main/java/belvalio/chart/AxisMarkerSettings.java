package belvalio.chart;

/**
 * Settings of the axis markers of a chart.
 */
public class AxisMarkerSettings {
}
