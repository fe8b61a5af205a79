package feature.algotrader;

import jutils.StringUtils;

/**
 * Checked every second after a ticket's A/D order was created: once the algo has a trading
 * schedule it is started, and the repeating check cancels itself.
 */
class TicketAdCheckRunner implements Runnable {
    final TicketAdAlgoManager owner;
    final AlgoOrderManager algo;

    TicketAdCheckRunner(TicketAdAlgoManager owner, AlgoOrderManager algo) {
        this.owner = owner;
        this.algo = algo;
    }

    @Override
    public void run() {
        // Once running, later ticks do nothing, even if the cancel below has not yet taken effect.
        if (TicketAdAlgoManager.isRunning(owner)) {
            return;
        }
        // With no schedule yet, the check waits for the next tick.
        if (algo.getTradingSchedule() == null) {
            return;
        }
        StringUtils.log("TicketToADOrderConverter.checkConditionsAndStartManager: starting algo manager for ticket ID "
                + TicketAdAlgoManager.getOrder(owner).getId());
        algo.start(0, false);
        // Marked running right after the start, so a later tick cannot start the algo twice.
        TicketAdAlgoManager.setRunning(owner, true);
        // cancel(false) lets the current run finish. A null future is skipped.
        if (TicketAdAlgoManager.getFuture(owner) != null && !TicketAdAlgoManager.getFuture(owner).isCancelled()) {
            TicketAdAlgoManager.getFuture(owner).cancel(false);
        }
    }
}
