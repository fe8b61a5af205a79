package trader.common.hotkey;

import jclient.Position;
import jclient.PositionRequest;
import jclient.TabContent;

/** Repaints the handler's active page once the refreshed position is known. */
class PriceCallback implements PositionRequest.Callback {
    final HotkeyHandler handler;

    PriceCallback(HotkeyHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPosition(Position position) {
        TabContent tab = handler.getActivePage();
        // No active page, or a page without a table, means nothing to repaint.
        if (tab != null && tab.getTable() != null) {
            // The position passed in is not read; every row is refreshed.
            tab.getTable().dataTableModel().fireTableDataChanged();
        }
    }
}
