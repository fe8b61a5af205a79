package trader.common.data.table;

import jclient.Contract2;
import jclient.Order;

import jcolumn.Layout;

import jtable.row.AbstractTableRow;

/**
 * A row of a table for one contract, or for the order of one order item. The row keeps the table
 * model it belongs to; rows of a frozen table keep their values.
 */
public class ContractRow extends jclient.ContractRow {
    private final AbstractTableRow rowData;
    private final int restingTime;
    private Order orderInfo;
    private boolean frozen;

    public ContractRow(AbstractTableRow rowData, Contract2 contract, int restingTime) {
        this.rowData = rowData;
        this.restingTime = restingTime;
        // The contract may be null, as EmptyRow passes; the methods below check for it.
        setContract(contract);
    }

    public ContractRow(AbstractTableRow rowData, Contract2 item) {
        this(rowData, item, 0);
    }

    /** The table model the row belongs to. */
    public AbstractTableRow toRowData() {
        return rowData;
    }

    public int getRestingTime() {
        return restingTime;
    }

    /** The order of the row: the one set on it, else the contract's order. */
    public Order getOrderInfo() {
        if (orderInfo != null) {
            return orderInfo;
        }
        // Gives Order.EMPTY instead of null, so callers need no null check.
        return getOrder() != null ? getOrder() : Order.EMPTY;
    }

    public void setOrderInfo(Order orderInfo) {
        this.orderInfo = orderInfo;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /** True while the row has a contract to show in the layout. */
    public boolean hasData(Layout layout) {
        return getContract() != null;
    }

    /** The value the row shows: its contract's last price, while the row is not frozen. */
    public Object computeValue() {
        // A frozen row gives the value it already holds instead of reading market data, so what it
        // shows stops changing.
        if (frozen) {
            return getValue();
        }
        Contract2 contract = getContract();
        if (contract == null || contract.getMarketData() == null) {
            return null;
        }
        double price = contract.getMarketData().getLastPrice();
        // A last price of Double.MAX_VALUE is returned as null, so the cell shows no value rather
        // than that number.
        return price == Double.MAX_VALUE ? null : Double.valueOf(price);
    }

    /** Tells the table that the row's cells changed. */
    public void refreshValues() {
        // A row made without a table model, such as an EmptyRow, has no one to tell.
        if (rowData != null) {
            rowData.fireRowChanged(this);
        }
    }
}
