package com.ib.nia.omed.view.seriesnav;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.nia.refstore.RefStoreKey;

/**
 * The legs of the leg selector, one row each: contract, dividend source and interest rate.
 */
class LegTableModel extends AbstractTableModel {
    /**
     * The order of the names must match the column cases in getValueAt.
     */
    private static final String[] COLUMNS = {"Contract", "Dividends", "Interest"};

    private final List<LegRow> rows = new ArrayList<>();

    /**
     * Each contract has at most one row. Adding a contract that is already present returns its row
     * and fires no event.
     */
    LegRow addLeg(ContractID id) {
        LegRow row = findLeg(id);
        if (row == null) {
            row = new LegRow(id);
            rows.add(row);
            // Only the new last row is announced.
            fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
        }
        return row;
    }

    /** The leg of the contract, or null when the model has none. */
    LegRow findLeg(ContractID id) {
        for (LegRow row : rows) {
            if (row.getId().equals(id)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Gives the schedule to the leg of its contract; true when that changed the leg's dividends,
     * false when the model has no such leg or already holds them.
     */
    boolean applyDividends(DividendSchedule2 schedule, RefStoreKey source) {
        if (schedule == null) {
            return false;
        }
        LegRow row = findLeg(schedule.getContractId());
        if (row == null) {
            return false;
        }
        // Skips the update only when both the schedule and the source are unchanged. A null source
        // is always applied, even with the same schedule.
        if (schedule.equals(row.getDividends()) && source != null && source.equals(row.getDividendSource())) {
            return false;
        }
        row.setDividends(schedule, source);
        // The row's index is needed for the update event; rows are never reordered here.
        int i = rows.indexOf(row);
        fireTableRowsUpdated(i, i);
        return true;
    }

    /** Shows the legs anew, after their underlyings' data changed. */
    void refreshUnderlyings() {
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    /**
     * Column 1 shows the source of the dividends, not the schedule itself.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LegRow row = rows.get(rowIndex);
        switch (columnIndex) {
            case 0:
                return row.getId();
            case 1:
                return row.getDividendSource();
            // Every column past 1 falls through to the interest.
            default:
                return row.getInterest();
        }
    }
}
