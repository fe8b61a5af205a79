package jclient.page;

/**
 * A view that moves on one step at a time while it is not paused, and shows each step on its
 * display.
 */
interface AnimatedView {

    /**
     * While this is true the view stays on its current step.
     */
    boolean isPaused();

    /** Moves the view on one step. */
    void advance();

    Display getDisplay();

    /** What shows the view's current step. */
    interface Display {
        void refresh();
    }
}
