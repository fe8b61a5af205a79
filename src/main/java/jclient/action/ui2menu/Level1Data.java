package jclient.action.ui2menu;

import jclient.TransmitContext;

/**
 * The transmit state of a trading window, as a service of the window that its menus look up.
 */
public class Level1Data {
    private final TransmitContext transmitContext;

    public Level1Data(TransmitContext transmitContext) {
        this.transmitContext = transmitContext;
    }

    /**
     * This is the context the window was built with. The field is final, so it is never replaced.
     */
    public TransmitContext getTransmitContext() {
        return transmitContext;
    }
}
