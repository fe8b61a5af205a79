package jclient;

public class ThumbnailService {
    public static final ThumbnailService INSTANCE = new ThumbnailService();
    private static boolean charts;

    public static boolean hasCharts() {
        return charts;
    }

    public static void setCharts(boolean charts) {
        ThumbnailService.charts = charts;
    }
}
