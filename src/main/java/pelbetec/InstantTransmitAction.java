package pelbetec;

/**
 * A hotkey action whose order change can be transmitted at once instead of waiting for the user
 * to transmit it.
 */
public interface InstantTransmitAction {

    /**
     * False means the change waits until the user transmits it.
     */
    boolean isTransmitInstantaneously();

    void setTransmitInstantaneously(boolean transmit);
}
