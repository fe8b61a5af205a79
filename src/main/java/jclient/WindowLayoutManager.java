package jclient;

/**
 * Returned by {@link WindowManager#getLayoutManager()}: lays out the application's open windows
 * again, as after a change of their decorations.
 */
public class WindowLayoutManager {

    private final WindowManager owner;

    WindowLayoutManager(WindowManager owner) {
        this.owner = owner;
    }

    /** Lays out and repaints every open frame, then ends the window manager's update. */
    public void relayout() {
        for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
            if (frame.isDisplayable()) {
                // Invalidating first makes validate lay the frame out again, even one counted as
                // valid.
                frame.invalidate();
                frame.validate();
                frame.repaint();
            }
        }
        // Ends the update begun by beginUpdate, even when no frame was displayable.
        owner.endUpdate();
    }
}
