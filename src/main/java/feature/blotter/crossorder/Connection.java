package feature.blotter.crossorder;

import java.util.List;

/**
 * Accepts the cross tickets once the orders are up to date: their orders take their cross
 * containers and wait to be transmitted.
 */
class Connection implements HistoryRequest.Callback {
    private final BlotterCrossOrderDialog owner;

    Connection(BlotterCrossOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onHistory(List orders) {
        // The history's order list is not read. Only the dialog and the false flag go to the
        // sender.
        TicketSender.send(owner, false);
    }
}
