/*
 * Runnable that loads a contract into the ticket's embedded content, shows the ticket, and asks
 * the leg selector to select the order in the ticket's window.
 */
package trader.permticket;

import jclient.Contract2;
import jclient.Order;

import veldaren.wintab.ContractTarget;

import trader.order.LegSelector;

/**
 * Loads the contract into the ticket and shows it, then selects the order.
 */
class RefreshTicketTask implements Runnable {

    final PersistentOrderTicketPanel ticket;
    final Contract2 contract;
    final LegSelector orderEntry;
    final Order quote;
    final PermTicketUtil util;


    RefreshTicketTask(PermTicketUtil util,
                      PersistentOrderTicketPanel ticket, Contract2 contract,
                      LegSelector destination, Order order) {
        this.util = util;
        this.ticket = ticket;
        this.contract = contract;
        this.orderEntry = destination;
        this.quote = order;
    }

    @Override
    public void run() {
        boolean modeFlag = PermTicketUtil.modeFlag;
        final ContractTarget destination =
                (ContractTarget) this.ticket.getTabController().getEmbedAsTab();
        // With the flag clear, an assigned contract is set after the ticket is shown without
        // resizing, and the task stops there. An unassigned contract is set first and the ticket
        // is then shown with resizing, after which the order is selected. With the flag set, only
        // the selection runs.
        if (!modeFlag) {
            if (Contract2.isAssigned(contract)) {
                ticket.showTicket(false);
                destination.setContract(contract);
                if (!modeFlag) {
                    return;
                }
            }
            destination.setContract(contract);
            ticket.showTicket(true);
        }
        orderEntry.select(quote, ticket.getTradeWindow());
    }
}
