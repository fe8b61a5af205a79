package feature.details.order.components;

import trader.common.data.table.TableColumn;

/**
 * The column of the order wizard's rows that holds the order of a row.
 */
class PointList extends TableColumn {

    @Override
    public String getKey() {
        // A fixed key; every instance names the same Order column.
        return "Order";
    }
}
