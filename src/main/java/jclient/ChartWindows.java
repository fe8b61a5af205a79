package jclient;

public class ChartWindows {
    private static boolean available;

    public static boolean isAvailable() {
        return available;
    }

    public static void setAvailable(boolean available) {
        ChartWindows.available = available;
    }
}
