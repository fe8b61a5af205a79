package jclient;

public class Charts {
    /** Opens the chart windows of the session. */
    public static final ChartFactory chartFactory = new ChartFactory();

    /**
     * False until set, so charting is off by default.
     */
    private static boolean chartingEnabled;

    public static boolean isChartingEnabled() {
        return chartingEnabled;
    }

    public static void setChartingEnabled(boolean chartingEnabled) {
        Charts.chartingEnabled = chartingEnabled;
    }
}
