package jclient;

/**
 * Returned by {@link AppContext#getChartLauncher()}.
 */
public class ChartLauncher {
}
