/*
 * Table row for one leg of a call/put line. It keeps a link to the row of the other leg and reads
 * its options (expiration headers, editability, quote connection) from the trader of the table it
 * belongs to. It recomputes its value on each refresh.
 */
package trader.option.data;

import jalrotor.def.AccountSpec;

import jclient.Contract2;

import jcolumn.Layout;

import jtable.row.AbstractTableRow;

import trader.common.data.table.ContractRow;

public class OptionRow extends ContractRow {

    private final boolean callSide;
    final OptionTableModel table;
    /**
     * Null until OptionTableModel.addPair links the two rows of a pair.
     */
    private OptionRow partner;
    private final boolean putSide;

    public OptionRow getPartner() {
        return this.partner;
    }
    public boolean isPutSide() {
        return putSide;
    }
    public boolean showsExpirationHeaders() {
        return OptionTableModel.getFilter(table).getConfig().getShowExpirationHeaders();
    }

    public void setPartner(OptionRow partner) {
        this.partner = partner;
    }
    /**
     * table serves the trader lookups; rowData goes to the superclass and is what getOptionTable
     * and toRowData return.
     */
    public OptionRow(OptionTableModel table, OptionTableModel rowData, Contract2 leg, int restingTime, boolean callSide, boolean putSide) {
        super(rowData, leg, restingTime);
        this.table = table;
        this.callSide = callSide;
        this.putSide = putSide;
    }
    public OptionTableModel getOptionTable() {
        return (OptionTableModel) super.toRowData();
    }

    @Override
    public AccountSpec getAccount() {
        return getOrderInfo().getAccount();
    }

    @Override
    public boolean hasData(Layout comp) {
        // Reports no data while the quote feed is disconnected, even if a value is held.
        if( !OptionTableModel.getFilter(table).getQuoteFeed().isConnected() )
            return false;
        if( getValue() == null)
            return false;
        return true;
    }

    @Override
    public void refreshValues () {
        super.refreshValues();
        setValue(computeValue());
    }

    public boolean isCallSide() {
        return callSide;
    }

    public boolean isEditable() {
        return OptionTableModel.getFilter(table).isEditable();
    }

    @Override
    public AbstractTableRow toRowData() {
        return getOptionTable();
    }

}
