/*
 * Runnable that finds or creates the ticker row in a table, then has the owning locator highlight
 * it, or reports a failure naming the target's security type.
 */
package feature.search.local.locator;

import jclient.ColumnRow;
import jclient.TableView;

import feature.search.SearchCallback;

// 查找或创建行后定位的任务
class TickerRowFinder implements Runnable {
    final ColumnRow row;
    final TableView table;
    final SearchCallback callback;
    final TickerLocator owner;

    TickerRowFinder(TickerLocator owner, ColumnRow row, TableView table, SearchCallback callback) {
        this.owner = owner;
        this.row = row;
        this.table = table;
        this.callback = callback;
    }

    public void run() {
        // A null row returns without calling the callback at all, so it neither advances nor
        // fails.
        if(row == null) return;
        int index = table.findOrCreateRow(row);
        // Any non-negative index is treated as a usable row and passed on for highlighting.
        if(index >= 0) {
            owner.highlightRow(callback, index, table);
            return;
        }
        callback.onFailure("Cannot find or create ticker row for secType:" + TickerLocator.targetOf(owner).getSecType());
    }
}
