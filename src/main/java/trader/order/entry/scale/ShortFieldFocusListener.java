package trader.order.entry.scale;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Leaving a row's short size sets its long size to match.
 */
class ShortFieldFocusListener extends FocusAdapter {
    final ScaleRow row;

    ShortFieldFocusListener(ScaleRow row) {
        this.row = row;
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Fires on every focus loss, even when the short size was not changed.
        ScaleRow.shortFieldLeft(row);
    }
}
