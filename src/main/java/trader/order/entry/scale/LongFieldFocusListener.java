package trader.order.entry.scale;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Leaving a row's long size sets its short size to match.
 */
class LongFieldFocusListener extends FocusAdapter {
    final ScaleRow row;

    LongFieldFocusListener(ScaleRow row) {
        this.row = row;
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Fires on every focus loss, even when the long size was not changed.
        ScaleRow.longFieldLeft(row);
    }
}
