package trader.permticket;

import trader.common.quote.QuoteListener;

/**
 * The quote listener the ticket panel attaches to its window's quote source.
 */
class TicketQuoteListener implements QuoteListener {

    final PersistentOrderTicketController controller;

    TicketQuoteListener(PersistentOrderTicketController controller) {
        this.controller = controller;
    }
}
