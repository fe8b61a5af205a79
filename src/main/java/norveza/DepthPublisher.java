package norveza;

import trader.common.ToolIdFilter;
import trader.order.WindowType;

/**
 * The quote filter of a click trader window: it passes the quotes of the window's tool id.
 */
class DepthPublisher extends ToolIdFilter {

    final ClickTraderWindow2 window;

    DepthPublisher(ClickTraderWindow2 window, long id, WindowType type) {
        // The id and window type are handed to the filter; the window is only kept.
        super(id, type);
        this.window = window;
    }
}
