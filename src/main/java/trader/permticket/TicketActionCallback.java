/*
 * Callback that, once the ticket tab is found, loads a contract or an order into the embedded
 * ticket and shows the ticket with resizing. On most paths it then selects the order through the
 * leg selector. A failed lookup changes nothing.
 */
package trader.permticket;

import jclient.Contract2;
import jclient.Order;

import trader.order.LegSelector;
import trader.tab.HistoryRequest;
import trader.tab.TabItem;

/**
 * Loads the contract or order into the ticket once its tab is available and shows it.
 */
class TicketActionCallback implements HistoryRequest {

    final PermTicketUtil util;
    final Contract2 contract;
    final PersistentOrderTicketPanel ticket;
    final PersistentOrderTicketController controller;
    final Order order;
    final LegSelector orderEntry;

    TicketActionCallback(PermTicketUtil util, Contract2 contract,
                         PersistentOrderTicketPanel ticket,
                         PersistentOrderTicketController controller, Order quote, LegSelector destination) {
        this.util = util;
        this.contract = contract;
        this.ticket = ticket;
        this.controller = controller;
        this.order = quote;
        this.orderEntry = destination;
    }

    @Override
    public void onTabFound(TabItem item) {
        boolean modeFlag = PermTicketUtil.modeFlag;
        boolean useContract = Contract2.isAssigned(contract);
        // With the flag clear, an assigned contract is set after the ticket is shown, and nothing
        // else happens. Otherwise useContract becomes whether the order is empty.
        if (!modeFlag) {
            if (useContract) {
                ticket.showTicket(true);
                controller.getEmbedPanel().setContract(contract);
                if (!modeFlag) {
                    return;
                }
            }
            if (modeFlag) {
                controller.getEmbedPanel().loadOrder(order, orderEntry);
                ticket.showTicket(true);
                orderEntry.select(order, ticket.getTradeWindow());
                return;
            }
            useContract = Order.isEmpty(order);
        }
        // With the flag clear, an empty order sets the contract and a non-empty one is loaded;
        // with the flag set, an assigned contract is set and the order loaded too, while an
        // unassigned one only loads the order. Every path here then shows the ticket and selects
        // the order.
        if (useContract) {
            controller.getEmbedPanel().setContract(contract);
            if (modeFlag) {
                controller.getEmbedPanel().loadOrder(order, orderEntry);
            }
        } else {
            controller.getEmbedPanel().loadOrder(order, orderEntry);
        }
        ticket.showTicket(true);
        orderEntry.select(order, ticket
                .getTradeWindow());
    }

    @Override
    public void onFailure(String keyword) {
        /* do nothing */
    }

}
