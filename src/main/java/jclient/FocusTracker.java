package jclient;

/**
 * Returned by {@link AppContext#getFocusTracker()}.
 */
public class FocusTracker {

    /**
     * Null until set; not cleared when the component goes away.
     */
    private java.awt.Component focused;

    /** The component the session last gave the focus to. */
    public java.awt.Component getFocused() {
        return focused;
    }

    public void setFocused(java.awt.Component focused) {
        this.focused = focused;
    }
}
