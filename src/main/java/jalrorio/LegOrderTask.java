package jalrorio;

import elrelin.Contract2;

/**
 * Hands the contract the server resolved for a leg to the leg order panel, on the event thread.
 */
class LegOrderTask implements Runnable {
    private final LegOrderHandler handler;
    private final Contract2 contract;

    LegOrderTask(LegOrderHandler handler, Contract2 contract) {
        this.handler = handler;
        this.contract = contract;
    }

    public void run() {
        // A null contract blanks the panel's label.
        handler.owner.setLeg(contract);
    }
}
