package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.JLabel;

import belvalio.chart.ChartContractData;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.EditableColumn;

/**
 * The ratio a component enters the composite with; the first component's ratio is fixed.
 */
class CompositeTableModel$RatioColumn extends EditableColumn {

    public String getHeaderText() {
        return Language.get("Ratio");
    }

    @Override
    public void renderValue(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
        if (comp instanceof JLabel) {
            // A row with no contract shows no ratio.
            ChartContractData data = row instanceof ChartContractData ? (ChartContractData) row : null;
            ((JLabel) comp).setText(data == null || data.getContract() == null ? null : String.valueOf(data.getRealRatio()));
        }
    }

    @Override
    public boolean isEditable(ColumnedTableModel model, Object row) {
        // Only a row with a contract and not the first (index 0) can be edited, so the first
        // component's ratio stays fixed.
        return row instanceof ChartContractData && ((ChartContractData) row).getContract() != null
                && model.indexOfRow(row) > 0;
    }

    @Override
    public void setValue(ColumnedTableModel model, Object row, Object value) {
        // A null value or a row that is not contract data leaves everything as it was.
        if (value == null || !(row instanceof ChartContractData)) {
            return;
        }
        // The text is trimmed before parsing, so " 2.5 " gives 2.5; text that is not a number
        // leaves the ratio and fires no event.
        try {
            ((ChartContractData) row).setRealRatio(Double.parseDouble(value.toString().trim()));
        } catch (NumberFormatException e) {
            return;
        }
        // The row is redrawn; the owner is told only when the model is a
        // CompositeContractTableModel.
        int index = model.indexOfRow(row);
        model.fireTableRowsUpdated(index, index);
        if (model instanceof CompositeContractTableModel) {
            ((CompositeContractTableModel) model).notifyOwner();
        }
    }
}
