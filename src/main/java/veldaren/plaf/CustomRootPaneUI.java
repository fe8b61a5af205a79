package veldaren.plaf;

/**
 * A root pane UI that tells when its window is being adjusted (moved or resized by the user), so
 * that components laid over it can wait until it is done.
 */
public interface CustomRootPaneUI {

    /**
     * True while the user is moving or resizing the window.
     */
    boolean isAdjusting();
}
