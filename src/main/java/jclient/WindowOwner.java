package jclient;

/**
 * The window a request comes from; windows opened for it are placed over that window.
 */
public class WindowOwner {
    private final java.awt.Window window;

    /**
     * No owner window, so getWindow returns null.
     */
    public WindowOwner() {
        this(null);
    }

    public WindowOwner(java.awt.Window window) {
        this.window = window;
    }

    /** The owning window; null when the request has none. */
    public java.awt.Window getWindow() {
        return window;
    }
}
