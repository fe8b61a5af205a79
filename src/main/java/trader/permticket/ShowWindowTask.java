/*
 * Runnable that opens the ticket in a window group, either blank or for the given order and its
 * contract, through PermTicketUtil.
 */
package trader.permticket;

import jclient.Order;

import belvalio.WindowGroup;

import trader.order.LegSelector;

/**
 * Opens the ticket in the given window group, with or without an order.
 */
class ShowWindowTask implements Runnable {

    final PermTicketUtil util;
    final Order quote;
    final WindowGroup group;
    final LegSelector orderEntry;

    ShowWindowTask(final PermTicketUtil util,
                   final Order quote,
                   final WindowGroup windowGroup,
                   final LegSelector destination) {
        this.util = util;
        this.quote = quote;
        this.group = windowGroup;
        this.orderEntry = destination;
    }

    @Override
    public void run() {
        boolean modeFlag = PermTicketUtil.modeFlag;
        // With the flag clear, an empty order opens a blank ticket; any other order, and every
        // order when the flag is set, opens a ticket for that order's contract with the leg
        // selector.
        if (!modeFlag) {
            if (Order.isEmpty(quote)) {
                util.openEmptyTicket(group);
                if (!modeFlag) {
                    return;
                }
            }
        }
        util.openTicket(quote.getContract(), quote, group, orderEntry);
    }

}
