package jcolumn;

import jclient.ColumnRow;

import jtable.basic.TableFlags;

import jutils.health.HealthMonitor;

/**
 * Opens the expanded part of an order row after a short delay, e.g. the box of the algo
 * configured for its new route.
 */
class ExpandRowTask implements Runnable {
    final OrderDestColumn column;
    final TableFlags flags;
    final ColumnRow row;

    ExpandRowTask(OrderDestColumn column, TableFlags flags, ColumnRow row) {
        this.column = column;
        this.flags = flags;
        this.row = row;
    }

    public void run() {
        // The health state is read when the task runs, not when it was queued.
        flags.setExpanded(row, true, HealthMonitor.isHealthy());
    }
}
