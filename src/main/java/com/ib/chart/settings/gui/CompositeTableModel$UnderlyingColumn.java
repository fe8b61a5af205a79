package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.JLabel;

import belvalio.chart.ChartContractData;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.EditableColumn;

/**
 * The symbol of a component; typing a symbol in a row without a contract looks its contract up.
 */
class CompositeTableModel$UnderlyingColumn extends EditableColumn {

    public String getHeaderText() {
        return Language.get("Underlying");
    }

    /**
     * Rows that are not contract rows get an empty cell, and only a label component is given the
     * symbol.
     */
    @Override
    public void renderValue(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
        if (comp instanceof JLabel) {
            ((JLabel) comp).setText(row instanceof ChartContractData ? ((ChartContractData) row).getSymbol() : null);
        }
    }

    /**
     * Once a row has its contract, its symbol can no longer be typed over.
     */
    @Override
    public boolean isEditable(ColumnedTableModel model, Object row) {
        return row instanceof ChartContractData && ((ChartContractData) row).getContract() == null;
    }

    /**
     * An empty edit (null) is ignored, and so are rows and models of other kinds.
     */
    @Override
    public void setValue(ColumnedTableModel model, Object row, Object value) {
        if (value != null && row instanceof ChartContractData && model instanceof CompositeContractTableModel) {
            ((CompositeContractTableModel) model).editContract(value.toString(), (ChartContractData) row);
        }
    }
}
