package jcolumn.sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jclient.ColumnRow;

import jtable.basic.ItemRows;

/**
 * Indexes the order rows of each group by their level: the level gets the keys of its rows, in
 * page order, and its place among the levels; each order row is indexed by its order id.
 */
class GroupVisitor implements RowsVisitor {
    final OrderTickerSorterAlgo algo;
    final ItemRows rows;
    final Map positions;
    final Map levelToRowKeys;
    final Map ordersById;

    GroupVisitor(OrderTickerSorterAlgo algo, ItemRows rows, Map positions, Map levelToRowKeys, Map ordersById) {
        this.algo = algo;
        this.rows = rows;
        this.positions = positions;
        this.levelToRowKeys = levelToRowKeys;
        this.ordersById = ordersById;
    }

    public void addGroup(int start, int end) {
        // A start of -1 (no opening row) is clamped to 0, and end is cut at the row count.
        for (int i = Math.max(start, 0); i < end && i < rows.size(); i++) {
            ColumnRow row = (ColumnRow) rows.get(i);
            // Rows without an order are not indexed.
            if (row == null || !algo.hasOrder(row)) {
                continue;
            }
            Integer level = Integer.valueOf((int) algo.groupKey(row));
            if (!positions.containsKey(level)) {
                // A level's position is the number of levels seen before it: the first is 0, the
                // next 1.
                positions.put(level, Integer.valueOf(positions.size()));
            }
            List keys = (List) levelToRowKeys.get(level);
            if (keys == null) {
                keys = new ArrayList();
                levelToRowKeys.put(level, keys);
            }
            // Keys are added in row order, so each level's list follows the page.
            keys.add(row.getKey());
            // A later row with the same order id replaces the earlier one.
            ordersById.put(Integer.valueOf(row.getOrder().getId()), row);
        }
    }
}
