package trader.permticket;

import trader.common.quote.QuoteListener;

/**
 * Quote listener of the embedded ticket's view; it belongs to the ticket's controller.
 */
class BranchFlags implements QuoteListener {

    final PersistentOrderTicketController controller;

    BranchFlags(PersistentOrderTicketController controller) {
        this.controller = controller;
    }
}
