package feature.configure.data_holders;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import jsmart.ArSmartMod;
import jsmart.SmartMod;
import jsmart.SmartRoutingSettings;

/**
 * The excluded-exchange table of the SMART routing page: one row an exchange, with the routing
 * option that applies to it. Column 0 numbers the rows, column 1 is the exchange, column 2 the
 * option.
 */
class ExchangeTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;
    private static final String[] COLUMNS = {"#", "Exchange", "Option"};

    private final JComboBox exchangeEditor;
    private final JComboBox optionEditor = new JComboBox();
    private ArSmartMod rows = new ArSmartMod();

    ExchangeTableModel(SmartRoutingSettings settings) {
        // The exchanges offered are fixed when the model is built; later changes to the settings
        // do not reach this combo.
        exchangeEditor = new JComboBox(settings.getExchanges().toArray());
        // Options are typed in; the ones already in use are offered.
        optionEditor.setEditable(true);
    }

    JComboBox getExchangeEditor() {
        return exchangeEditor;
    }

    JComboBox getOptionEditor() {
        return optionEditor;
    }

    ArSmartMod getRows() {
        return rows;
    }

    void setRows(ArSmartMod rows) {
        this.rows = rows;
        // Insertion order is kept and duplicates dropped, so each option is offered once, in order
        // of first use.
        Set<String> options = new LinkedHashSet<String>();
        for (Object row : rows) {
            String option = ((SmartMod) row).getOption();
            // Null and empty options are not offered.
            if (option != null && option.length() > 0) {
                options.add(option);
            }
        }
        // The combo is rebuilt from scratch on each setRows.
        optionEditor.removeAllItems();
        for (String option : options) {
            optionEditor.addItem(option);
        }
        // A whole-table change, since the new rows may differ in count.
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
        // The number header is not translated; the other headers go through Language.
        return column == 0 ? COLUMNS[0] : Language.get(COLUMNS[column]);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // The row number is derived, so column 0 cannot be edited.
        return column > 0;
    }

    @Override
    public Object getValueAt(int row, int column) {
        SmartMod mod = (SmartMod) rows.get(row);
        switch (column) {
            case 0:
                // Rows are numbered from 1: row 0 shows as 1.
                return Integer.valueOf(row + 1);
            case 1:
                return mod.getExchange();
            default:
                return mod.getOption();
        }
    }

    /** Filling in the last (empty) row adds a new empty row below it. */
    @Override
    public void setValueAt(Object value, int row, int column) {
        SmartMod mod = (SmartMod) rows.get(row);
        // A null value stays null rather than becoming the text "null".
        String text = value != null ? value.toString() : null;
        if (column == 1) {
            mod.setExchange(text);
        } else if (column == 2) {
            mod.setOption(text);
        }
        fireTableRowsUpdated(row, row);
        // Only the last row grows the table, once it has an exchange; with 3 rows, setting row 2's
        // exchange appends row 3.
        if (row == rows.size() - 1 && mod.getExchange() != null) {
            rows.add(new SmartMod());
            fireTableRowsInserted(row + 1, row + 1);
        }
    }
}
