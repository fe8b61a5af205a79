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

        /**
         * Opens a new window of this kind on the contract, in the slot of the holder, and shows
         * the order in it: a click trader window, or a deep book window for the book kinds.
         */
        public BookWindow createNewController(jclient.Contract contract, jclient.Order order, jclient.OrderList orders,
                trader.common.WindowHolder holder, pelbetec.selection.HotkeySelection selection, boolean aggregated) {
            // The contract must be a Contract2 or null, else the cast throws ClassCastException;
            // null shows Contract2.EMPTY.
            Contract2 shown = contract != null ? (Contract2) contract : Contract2.EMPTY;
            jclient.AppContext app = jclient.AppContext.getInstance();
            BookWindow window;
            if (this == CLICK_TRADER_WINDOW) {
                window = new norveza.ClickTraderWindow(shown, () -> null,
                        new pelbetec.selection.GroupSelection(belvalio.WindowGroup.GROUP_NONE), true);
            } else {
                // The book of a new deep book window holds no orders.
                BookModel book = () -> () -> new jclient.Order[0];
                DeepBookController controller = new DeepBookController(app, () -> null,
                        new DepthSession(jclient.AppContext.getMainFrame()),
                        jclient.AppContext.getSettings().getTraderSettings().getBookTraderConfig(),
                        trader.common.hotkey.HotkeyHandler.DEFAULT, book);
                DeepBookFrame frame = new DeepBookFrame(controller);
                // The controller gets its frame before the contract is shown, and getFrame below
                // returns this frame for the holder.
                controller.setFrame(frame);
                frame.updateAccount(shown);
                window = controller;
            }
            if (holder != null) {
                holder.setWindow(window.getFrame());
            }
            setOrder(window, order, orders);
            return window;
        }

        /** Shows the order, when there is one, in a window of this kind. */
        public void setOrder(BookWindow window, jclient.Order order, jclient.OrderList orders) {
            // With no order the window keeps what it shows; with one, its own contract is set
            // again along with the order.
            if (order != null) {
                window.setContract(window.getContract(), order);
            }
        }
    }

    Type getType();

    Contract2 getContract();

    JFrame getFrame();
}
