package veldaren.plaf;

/**
 * A frame that can be anchored (docked) to another window; an anchored frame shows the anchor
 * close icon in its title pane.
 */
public interface AnchorableFrame {
    /**
     * True when the frame is docked to another window.
     */
    boolean isAnchored();
}
