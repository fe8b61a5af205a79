/*
 * Sorts a batch of contracts with a FormattedValueColumn comparator and appends them, in that
 * order, to the owning panel's table model. It then fires one event saying the whole table
 * changed. The sort reorders the passed array itself.
 */
package feature.rss.configure;

import java.util.Arrays;

import javax.swing.event.TableModelEvent;

import jclient.Contract2;

class RowRemovalTask implements Runnable
{
    final ColumnOwner owner;
    final Contract2[] rows;
    
    RowRemovalTask(final ColumnOwner owner, final Contract2[] rows) {
        this.owner = owner;
        this.rows = rows;
    }
    
    public void run() {
        final boolean hookActive = TickerListEditingPanel.hookActive;
        Arrays.sort(this.rows, new FormattedValueColumn(this));
        final Contract2[] contracts = this.rows;
        final int length = contracts.length;
        int i = 0;
        while (i < length) {
            final Contract2 contract2 = contracts[i];
            TickerListEditingPanel.tableOf(this.owner.panel).addRow(contract2);
            ++i;
            if (hookActive) {
                return;
            }
            if (hookActive) {
                break;
            }
        }
        // This whole-table event is of UPDATE type, which TableChangeListener ignores, so it does
        // not refresh the add button.
        TickerListEditingPanel.tableOf(this.owner.panel).fireTableChanged(new TableModelEvent(TickerListEditingPanel.tableOf(this.owner.panel)));
    }
}
