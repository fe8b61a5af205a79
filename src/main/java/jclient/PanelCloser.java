package jclient;

/** Closes a panel that a hotkey dismisses. */
public interface PanelCloser {
    /**
     * Takes no argument; each implementation closes its own panel.
     */
    void close();
}
