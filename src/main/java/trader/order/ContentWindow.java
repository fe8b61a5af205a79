package trader.order;

import java.awt.Color;

/** Side colours of the order windows: blue for buy, red for sell. */
final class ContentWindow {
    /**
     * Shared constants: callers all get the same Color objects, which cannot be changed.
     */
    private static final Color BUY_COLOR = new Color(0, 80, 200);
    private static final Color SELL_COLOR = new Color(200, 20, 20);

    private ContentWindow() {
    }

    static Color getBuyColor() {
        return BUY_COLOR;
    }

    static Color getSellColor() {
        return SELL_COLOR;
    }
}
