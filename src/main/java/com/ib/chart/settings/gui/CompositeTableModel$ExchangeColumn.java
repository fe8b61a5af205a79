package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.JLabel;

import belvalio.chart.ChartContractData;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.EditableColumn;

/**
 * The exchange of a component's contract.
 */
class CompositeTableModel$ExchangeColumn extends EditableColumn {

    public String getHeaderText() {
        return Language.get("Exchange");
    }

    @Override
    public void renderValue(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
        // Only label renderers get text; a row that is not contract data shows none.
        if (comp instanceof JLabel) {
            ((JLabel) comp).setText(row instanceof ChartContractData ? ((ChartContractData) row).getExchange() : null);
        }
    }

    @Override
    public boolean isEditable(ColumnedTableModel model, Object row) {
        // The exchange is shown only and never edited.
        return false;
    }
}
