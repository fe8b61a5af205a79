package trader.common.hotkey;

import jclient.Order;

import pelbetec.selection.SelectionKey;

import trader.order.LegSelector;
import trader.tab.TradeWindow;

/**
 * Puts the window a ticket was opened in into the window group the selection was made in.
 */
class TabGroup implements LegSelector {
    final HotkeyHandler handler;
    final SelectionKey key;

    TabGroup(HotkeyHandler handler, SelectionKey key) {
        this.handler = handler;
        this.key = key;
    }

    @Override
    public void select(Order order, TradeWindow window) {
        // Without a window or a group on the selection key, the window stays in the group it
        // opened in.
        if (window != null && key != null && key.getGroup() != null) {
            window.setWindowGroup(key.getGroup());
        }
    }
}
