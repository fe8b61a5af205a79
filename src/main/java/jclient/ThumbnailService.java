package jclient;

public class ThumbnailService {
    public static final ThumbnailService INSTANCE = new ThumbnailService();
    /**
     * Static, so it is shared by every instance, unlike the shown contract and owner.
     */
    private static boolean charts;

    public static boolean hasCharts() {
        return charts;
    }

    public static void setCharts(boolean charts) {
        ThumbnailService.charts = charts;
    }

    private Contract2 shownContract;
    private java.awt.Frame shownOwner;

    /**
     * Shows the thumbnail chart of the contract over the owner frame, at the index among the open
     * thumbnails. Stand-in: the chart system that draws thumbnails is not here, so only the
     * request is kept.
     */
    public synchronized void show(Contract2 contract, int index, java.awt.Frame owner) {
        // Each call overwrites both fields, so only the latest request is kept.
        this.shownContract = contract;
        this.shownOwner = owner;
    }

    /** The contract of the last thumbnail asked for; null before any. */
    public synchronized Contract2 getShownContract() {
        return shownContract;
    }

    /**
     * Null before any show call; set together with the contract under the same lock.
     */
    public synchronized java.awt.Frame getShownOwner() {
        return shownOwner;
    }
}
