package feature.algotrader;

/**
 * Called once the ticket the algo waits for has arrived.
 */
class TicketCallback implements Runnable {
    private final AlgoOrderManager manager;

    TicketCallback(AlgoOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Each run calls onHaveTicket again, because nothing here guards against repeats.
        manager.onHaveTicket();
    }
}
