package norveza;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Marks a click trader window as scrolling while the ladder's scroll bar is pressed.
 */
class OrderManager extends MouseAdapter {

    final ClickTraderWindow2 window;

    OrderManager(ClickTraderWindow2 window) {
        this.window = window;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // The flag is set on the press itself, before any adjustment event arrives.
        ClickTraderWindow2.setScrolling(window, true);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Release always clears the flag, even when no adjustment followed the press.
        ClickTraderWindow2.setScrolling(window, false);
    }
}
