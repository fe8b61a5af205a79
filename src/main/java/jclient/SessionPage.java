package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * Returned by {@link AppContext#getPage()}: the page the user works in, with the contracts it
 * shows.
 */
public class SessionPage {

    /**
     * Guarded by this object; getContracts hands out a copy so callers iterate without the lock.
     */
    private final List<Contract2> contracts = new ArrayList<Contract2>();
    private jcolumn.Layout layout = new jcolumn.Layout("page");

    /** The column layout the page shows its contracts in. */
    public synchronized jcolumn.Layout getLayout() {
        return layout;
    }

    public synchronized void setLayout(jcolumn.Layout layout) {
        this.layout = layout;
    }

    public synchronized void setContracts(List<Contract2> shown) {
        // Clear and refill under one lock, so readers never see a half-replaced list.
        contracts.clear();
        contracts.addAll(shown);
    }

    public synchronized List<Contract2> getContracts() {
        return new ArrayList<Contract2>(contracts);
    }

    /** Cancels the session's working orders in the page's contracts on the chosen sides. */
    public void cancelOrders(boolean buys, boolean sells) {
        // One snapshot of the contracts for the whole pass. Orders not working are skipped; with
        // neither side chosen an empty array is passed on.
        List<Contract2> shown = getContracts();
        List<Order> cancel = new ArrayList<Order>();
        for (Order order : AppContext.getInstance().getOrders().getAll()) {
            if (order.isWorking() && shown.contains(order.getContract())
                    && ((buys && order.isBuy()) || (sells && order.isSell()))) {
                cancel.add(order);
            }
        }
        AppContext.getInstance().getOrderCanceller().cancel(cancel.toArray(new Order[cancel.size()]),
                trader.order.WindowType.MAIN_WIN);
    }
}
