package trader.permticket.flowline;

/**
 * The later pass of a refresh: repaints again once the sizes have settled.
 */
class DelayedRefreshTask implements Runnable {

    final OrderTicketTablePanel owner;

    DelayedRefreshTask(OrderTicketTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs whenever it is posted; it holds no state of its own besides the owner.
        owner.scheduleRefresh();
    }
}
