package trader.common.ui;

/**
 * Refreshes what a view shows; paused, for example while a cell is edited, until resumed.
 */
public interface Refresher {
    /**
     * Pause and resume go in pairs; refreshing stays stopped until resume is called.
     */
    void pause();

    void resume();
}
