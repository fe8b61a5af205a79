package feature.combo.arbitrage;

/**
 * Whether the arbitrage orders of a panel go to tickets instead of being placed.
 */
public class BulkQuery {
    /**
     * False until set, so orders are placed rather than sent to tickets.
     */
    private boolean ticketMode;

    public boolean isTicketMode() {
        return ticketMode;
    }

    public void setTicketMode(boolean ticketMode) {
        this.ticketMode = ticketMode;
    }
}
