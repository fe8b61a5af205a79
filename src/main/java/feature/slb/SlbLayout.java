package feature.slb;

/**
 * Sizes of the SLB views, in pixels.
 */
public enum SlbLayout {
    /** The SLB panel of the order entry tab. */
    PANEL_SIZE(500, 200);

    /**
     * SlbPanel reads these directly as its preferred size, in pixels.
     */
    public final int width;
    public final int height;

    SlbLayout(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
