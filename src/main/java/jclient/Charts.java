package jclient;

public class Charts {
    private static boolean chartingEnabled;

    public static boolean isChartingEnabled() {
        return chartingEnabled;
    }

    public static void setChartingEnabled(boolean chartingEnabled) {
        Charts.chartingEnabled = chartingEnabled;
    }
}
