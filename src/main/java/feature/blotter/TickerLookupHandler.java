package feature.blotter;

import jclient.AppContext;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.Order;
import jclient.RequestInfo;
import jclient.SecDefProcessor;

import elrelin.SecDefResponse;

import jutils.StringUtils;

import trader.order.WindowType;

/**
 * Takes the answer to a symbol typed into the orders view: the first contract found becomes a new
 * ticket of the view's blotter.
 */
class TickerLookupHandler implements SecDefProcessor {
    private final OrderTableHandler handler;

    TickerLookupHandler(OrderTableHandler handler) {
        this.handler = handler;
    }

    @Override
    public void process(SecDefResponse response, ClientApp app, RequestInfo request) {
        Contract2 contract = null;
        // Only elrelin definitions count, and the contract must also be in the session's store.
        // The first one found there wins.
        for (Object definition : response.getContracts()) {
            if (definition instanceof elrelin.Contract2) {
                contract = AppContext.getInstance().getContractStore().lookup(((elrelin.Contract2) definition).getConid());
                if (contract != null) {
                    break;
                }
            }
        }
        // An empty answer, or one with no stored contract, is only logged; no ticket is made.
        if (contract == null) {
            StringUtils.logError("no contract found for the symbol typed into the orders view");
            return;
        }
        TicketQueue controller = handler.view.controller;
        // The ticket is added before the update, so the queue shows it in that same update.
        TicketQueue.getWorkspace(controller).addTicket(new Order(contract, WindowType.BLOTTER));
        TicketQueue.update(controller);
    }
}
