package feature.inline;

import jclient.ColumnRow;

import jtable.basic.TableFlags;

import jutils.health.HealthMonitor;

/**
 * Run shortly after a row was refreshed: refreshes it once more, once the table has settled.
 */
class Connection implements Runnable {
    final InlineFeature feature;
    final ColumnRow row;
    final TableFlags table;

    Connection(InlineFeature feature, ColumnRow row, TableFlags table) {
        this.feature = feature;
        this.row = row;
        this.table = table;
    }

    /**
     * This later pass gives refreshRow false, where the first refresh gives true.
     */
    public void run() {
        this.table.refreshRow(this.row, false, HealthMonitor.current());
    }
}
