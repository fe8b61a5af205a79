package jhelp;

/**
 * A component that asks for its help itself, for instance on a key or a click of its own, and
 * tells the listener the help manager registers.
 */
public interface EndEventListener {

    /**
     * The component keeps the listener and calls helpRequested with itself as the source.
     */
    void addHelpListener(OrderListener listener);
}
