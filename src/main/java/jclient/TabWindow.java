package jclient;

/**
 * A window pages are opened in, as the newswire sees it: it can be put in a window group.
 */
public interface TabWindow {

    /**
     * Puts the window in the given window group.
     */
    void setGroup(belvalio.WindowGroup group);
}
