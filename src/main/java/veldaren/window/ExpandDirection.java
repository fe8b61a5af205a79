package veldaren.window;

/**
 * The way an ExpandPopup grows from its anchor edge.
 */
public enum ExpandDirection {
    /**
     * For UP, the anchor is the bottom edge and the top edge moves up as the window grows.
     */
    UP,
    DOWN
}
