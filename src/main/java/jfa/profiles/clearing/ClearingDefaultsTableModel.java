/*
 * A two-column table model, name and value, over an AllocationClearingDefaultList that it stores
 * without copying. Row changes made here therefore change the list the caller passed in. Each
 * change method updates the list first and then fires the matching table event.
 */
package jfa.profiles.clearing;

import javax.swing.table.AbstractTableModel;

import jfix.SecurityType;

import jutils.StringUtils;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class ClearingDefaultsTableModel extends AbstractTableModel {
    private static final ActionTag nameTag = ActionTags.NAME_COLUMN;
    private static final ActionTag valueTag = ActionTags.VALUE_COLUMN;
    private final AllocationClearingDefaultList defaults;

    public AllocationClearingDefault getDefault(int i) {
        return this.defaults.getDefault(i);
    }

    public AllocationClearingDefaultList getDefaults() {
        return this.defaults;
    }

    public ClearingDefaultsTableModel(AllocationClearingDefaultList allocationClearingDefaultList) {
        this.defaults = allocationClearingDefaultList;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return this.defaults.size();
    }

    /**
     * Any column other than 0 gets the value header.
     */
    @Override
    public String getColumnName(int i) {
        if (i == 0) {
            return nameTag.getText();
        }
        return valueTag.getText();
    }

    @Override
    public Object getValueAt(int row, int column) {
        AllocationClearingDefault allocationClearingDefault = this.defaults.getDefault(row);
        if (column == 0) {
            return allocationClearingDefault.getName();
        }
        return allocationClearingDefault.getValue();
    }

    /**
     * -1, the no-selection index of JTable, is ignored, so a delete with nothing selected changes
     * nothing and fires no event.
     */
    public void removeRow(int i) {
        if (i != -1) {
            this.defaults.remove(i);
            fireTableRowsDeleted(i, i);
        }
    }

    /**
     * The new row is last: with 3 defaults before the add, size becomes 4 and the inserted row
     * index is 3.
     */
    public void addRow(AllocationClearingDefault allocationClearingDefault) {
        this.defaults.add(allocationClearingDefault);
        int size = this.defaults.size() - 1;
        fireTableRowsInserted(size, size);
    }

    /**
     * The list's match is accepted only when its security type is the same object (==) and its
     * symbol equals the one asked for. Anything else yields null, which the panel treats as no
     * clash.
     */
    public AllocationClearingDefault findDefault(SecurityType securityType, String symbol) {
        AllocationClearingDefault found = this.defaults.findDefault(securityType, symbol);
        return found != null && securityType == found.getSecurityType() && StringUtils.isEqual(symbol, found.getSymbol()) ? found : null;
    }

    /**
     * Fires a full data change rather than a row event, since the replaced row's index is not
     * known here.
     */
    public void replaceDefault(AllocationClearingDefault old, AllocationClearingDefault replacement) {
        this.defaults.replace(old, replacement);
        fireTableDataChanged();
    }

    /**
     * A row with no default gets a null tooltip.
     */
    public String getTooltipText(int row, int column) {
        AllocationClearingDefault allocationClearingDefault = this.defaults.getDefault(row);
        AllocationClearingDefault allocationClearingDefault2 = allocationClearingDefault;
        if (!AllocationClearingDefault.FLIP) {
            if (allocationClearingDefault2 == null) {
                return null;
            }
            allocationClearingDefault2 = allocationClearingDefault;
        }
        return allocationClearingDefault2.getTooltip();
    }
}
