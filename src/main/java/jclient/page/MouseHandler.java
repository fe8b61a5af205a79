package jclient.page;

/**
 * Told when the user presses a page's toolbar button.
 */
public interface MouseHandler {

    /**
     * Called on each press, toggle or not; read the button's state if it matters.
     */
    void buttonPressed();
}
