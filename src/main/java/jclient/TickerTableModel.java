package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rows of a ticker table, with the ticker entry behind each contract. */
public class TickerTableModel extends PageTableModel {

    private final List<ColumnRow> rows = new ArrayList<ColumnRow>();
    /**
     * Keyed by the contract's equals and hashCode: one entry per contract, and a later set
     * replaces it.
     */
    private final Map<Contract2, TickerEntry> entries = new HashMap<Contract2, TickerEntry>();
    private TableInfo tableInfo = new TableInfo();

    public int getRowCount() {
        return rows.size();
    }

    public ColumnRow getRow(int index) {
        return rows.get(index);
    }

    public void addRow(ColumnRow row) {
        rows.add(row);
    }

    /** Inserts the row at the index, or at the end when the index is past it. */
    public void addRow(int index, ColumnRow row) {
        // The index is clamped to 0..size: with 3 rows, index 9 appends and -2 inserts first.
        rows.add(Math.max(0, Math.min(index, rows.size())), row);
    }

    public ColumnRow removeRow(int index) {
        // The contract's entry stays in the map; only clear drops entries.
        return rows.remove(index);
    }

    public void clear() {
        rows.clear();
        entries.clear();
    }

    /** The entry the contract's row was made from, or null. */
    public TickerEntry getTickerEntry(Contract2 contract) {
        return entries.get(contract);
    }

    public void setTickerEntry(Contract2 contract, TickerEntry entry) {
        entries.put(contract, entry);
    }

    public TableInfo getTableInfo() {
        return tableInfo;
    }

    public void setTableInfo(TableInfo tableInfo) {
        this.tableInfo = tableInfo;
    }
}
