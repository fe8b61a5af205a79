package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Moves the price of the selected order of the chart by a number of price steps.
 */
public class ChangeOrderPriceAction extends AbstractHotkeyAction {

    /**
     * Signed: positive raises, negative lowers; zero gets the key Raise_Order_Price_0.
     */
    private final int m_steps;

    public ChangeOrderPriceAction(int steps) {
        // Each step count is its own hotkey action, so the keys differ: e.g. Raise_Order_Price_5.
        super(steps >= 0 ? "Raise_Order_Price_" + steps : "Lower_Order_Price_" + (-steps), ApplicationMode.TRADING);
        m_steps = steps;
    }

    @Override
    public void executeOnChart(OrderManager mgr) {
        // Always passes the count this instance was built with.
        mgr.changeSelectedOrderPrice(m_steps);
    }
}
