package feature.blotter.crossorder;

import java.util.List;

/**
 * Transmits the cross tickets once the orders are up to date.
 */
class InverseFormat implements HistoryRequest.Callback {
    private final BlotterCrossOrderDialog owner;

    InverseFormat(BlotterCrossOrderDialog owner) {
        this.owner = owner;
    }

    /**
     * The refreshed orders are not read. Sending with transmit set means each ticket needs the
     * user's confirmation.
     */
    @Override
    public void onHistory(List orders) {
        TicketSender.send(owner, true);
    }
}
