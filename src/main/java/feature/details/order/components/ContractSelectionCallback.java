package feature.details.order.components;

import trader.common.data.table.TableColumn;

/**
 * The column of the order wizard's rows that holds the ticker of a row.
 */
class ContractSelectionCallback extends TableColumn {

    @Override
    public String getKey() {
        // A fixed key; every instance names the same Ticker column.
        return "Ticker";
    }
}
