package lannovio;

import javax.swing.JFrame;

import jclient.Contract2;

/**
 * A window that shows one contract and of which the kinds are limited in number: market depth,
 * aggregated book and click trader windows.
 */
public interface IRestrictedWindow {

    /** The kinds of restricted windows. */
    enum Type {
        MARKET_DEPTH_WINDOW,
        AGG_BOOK_WINDOW,
        CLICK_TRADER_WINDOW;

        /** Shows the order, when there is one, in a window of this kind. */
        public void setOrder(BookWindow window, jclient.Order order, jclient.OrderList orders) {
            if (order != null) {
                window.setContract(window.getContract(), order);
            }
        }
    }

    Type getType();

    Contract2 getContract();

    JFrame getFrame();
}
