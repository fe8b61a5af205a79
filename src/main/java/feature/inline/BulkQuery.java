package feature.inline;

import javax.swing.SwingUtilities;

import jclient.ColumnRow;

import jtable.basic.TableFlags;

import jutils.health.HealthMonitor;

/**
 * Repaints the inline editor's table row, on the event thread.
 */
class BulkQuery implements Runnable {
    final InlineFeature feature;
    final TableFlags table;
    final ColumnRow row;

    BulkQuery(InlineFeature feature, TableFlags table, ColumnRow row) {
        this.feature = feature;
        this.table = table;
        this.row = row;
    }

    /**
     * When called off the event thread, the task posts itself there and returns, so the row is
     * only refreshed on the event thread.
     */
    public void run() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this);
            return;
        }
        // The health monitor is read at run time, on the event thread.
        this.table.refreshRow(this.row, true, HealthMonitor.current());
    }
}
