package feature.blotter;

import jclient.OrderCreator;

/**
 * Orders entered in blotter mode are staged in the blotter: they are created there without being
 * transmitted, for the user to send.
 */
public final class BlotterSupport {

    private BlotterSupport() {
    }

    /** Stages the creator's order: it will be created untransmitted, from the given window. */
    public static void stageOrder(OrderCreator creator, java.awt.Window orderWindow) {
        // Only transmission is switched off; the creator still creates the order.
        creator.setTransmit(false);
    }
}
