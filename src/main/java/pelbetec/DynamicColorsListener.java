package pelbetec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;

import pelbetec.selection.Selection;
import pelbetec.selection.SelectionItem;

import trader.order.WindowType;

/**
 * The work of CancelContractOrdersAction: cancels the session's working orders in the contracts
 * of the selected items.
 */
class DynamicColorsListener implements ComponentOwner {
    private final CancelContractOrdersAction action;

    DynamicColorsListener(CancelContractOrdersAction action) {
        this.action = action;
    }

    @Override
    public void perform(Component source, Selection selection) {
        // Contracts are gathered first, so the session's orders are walked only once, whatever the
        // number of selected items.
        List<Contract2> contracts = new ArrayList<Contract2>();
        for (SelectionItem item : selection.getItems()) {
            if (item.getContract() != null) {
                contracts.add(item.getContract());
            }
        }
        List<Order> cancel = new ArrayList<Order>();
        for (Order order : AppContext.getInstance().getOrders().getAll()) {
            // Only working orders are cancelled. The contract test uses the list's contains, so
            // matching follows Contract2.equals.
            if (order.isWorking() && contracts.contains(order.getContract())) {
                cancel.add(order);
            }
        }
        // All orders go to the canceller in one call. An empty selection still makes the call,
        // with an empty array.
        AppContext.getInstance().getOrderCanceller().cancel(cancel.toArray(new Order[cancel.size()]),
                WindowType.MAIN_WIN);
    }
}
