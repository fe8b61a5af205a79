package elrelin;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ji18n.Language;

/**
 * The model of a security definition table: one row per definition (contract), one column per
 * column id of the list it was made with.
 */
public class BuildFlags extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    private final List columnIds;
    private final ContractList rows;
    private final boolean useSecurityType;

    public BuildFlags(OptionChainKind columns, ContractList rows, boolean useSecurityType) {
        // The column ids are copied, so later changes to the given list do not change the table's
        // columns.
        this.columnIds = columns == null ? new ArrayList() : new ArrayList(columns);
        // Rows are kept by reference: the table shows changes to this list once
        // fireTableDataChanged is called.
        this.rows = rows == null ? new ContractList() : rows;
        this.useSecurityType = useSecurityType;
    }

    /** The column ids of the table, in column order. */
    public List getColumnIds() {
        return columnIds;
    }

    /** Whether the definitions are told apart by their security type too. */
    public boolean isUseSecurityType() {
        return useSecurityType;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columnIds.size();
    }

    @Override
    public String getColumnName(int column) {
        // Every column id must be a ColumnIdEnum, or the cast throws ClassCastException.
        return Language.translate(((ColumnIdEnum) columnIds.get(column)).titleTag());
    }

    /** The definition of the row; null outside the rows. */
    public Contract2 getRow(int row) {
        // Outside the rows, for example -1 or rowCount, gives null instead of throwing.
        return row >= 0 && row < rows.size() ? (Contract2) rows.get(row) : null;
    }

    /** Whether the row holds a definition that can be picked. */
    public boolean isSelectable(int row) {
        // Every row in range holds a definition, so every such row can be picked.
        return getRow(row) != null;
    }

    @Override
    public Object getValueAt(int row, int column) {
        Contract2 contract = getRow(row);
        // Read with the same arguments the filters use, so the table shows the values they
        // compare.
        return contract == null ? null : contract.getColumnValue((ColumnIdEnum) columnIds.get(column), false, true);
    }
}
