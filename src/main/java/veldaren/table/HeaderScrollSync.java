package veldaren.table;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Keeps the header of a synced scroll pane at the horizontal position of its table.
 */
class HeaderScrollSync implements AdjustmentListener {
    final SyncedScrollPane owner;

    HeaderScrollSync(SyncedScrollPane owner) {
        this.owner = owner;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
        // Fires on every bar adjustment, including while dragging, so the header follows
        // continuously.
        SyncedScrollPane.onScrolled(owner);
    }
}
