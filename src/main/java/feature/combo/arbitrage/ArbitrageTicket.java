package feature.combo.arbitrage;

import feature.combo.SpreadLeg;

import jclient.OrderTarget;

/**
 * The ticket leg of an arbitrage panel: the leg itself, and whether an order of the panel is
 * being transmitted.
 */
class ArbitrageTicket implements SpreadLeg {

    final ArbitrageOrderPanel panel;
    final SpreadLeg leg;
    /**
     * Written under the order's lock and read without one; volatile makes each read see the latest
     * write.
     */
    private volatile boolean transmitting;

    ArbitrageTicket(ArbitrageOrderPanel panel, SpreadLeg leg) {
        this.panel = panel;
        this.leg = leg;
    }

    @Override
    public OrderTarget getTarget() {
        // Orders and messages go to the wrapped leg.
        return leg.getTarget();
    }

    @Override
    public void showMessage(String message, boolean error) {
        leg.showMessage(message, error);
    }

    boolean isTransmitting() {
        return transmitting;
    }

    void setTransmitting(boolean transmitting) {
        this.transmitting = transmitting;
    }
}
