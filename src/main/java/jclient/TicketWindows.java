package jclient;

/**
 * Returned by {@link WindowManager#getTicketWindows()}.
 */
public class TicketWindows {

    private final java.util.Map<trader.tab.WindowId, trader.tab.TradeWindow> windows =
            new java.util.HashMap<trader.tab.WindowId, trader.tab.TradeWindow>();

    /** The ticket window of the id, made when first asked for. */
    public synchronized trader.tab.TradeWindow getWindow(trader.tab.WindowId id) {
        trader.tab.TradeWindow window = windows.get(id);
        if (window == null) {
            // Made with a fixed title and kept, so later calls for the id return this same window.
            window = new trader.tab.TradeWindow("Order Ticket");
            windows.put(id, window);
        }
        return window;
    }

    /** Registers the window holding the ticket of the id. */
    public synchronized void setWindow(trader.tab.WindowId id, trader.tab.TradeWindow window) {
        // Replaces any window already kept for the id.
        windows.put(id, window);
    }

    /** True when the window holds one of the tickets. */
    public synchronized boolean contains(trader.tab.TradeWindow window) {
        // Scans every window, so the cost grows with their number.
        return windows.containsValue(window);
    }

    public synchronized void removeWindow(trader.tab.WindowId id) {
        windows.remove(id);
    }
}
