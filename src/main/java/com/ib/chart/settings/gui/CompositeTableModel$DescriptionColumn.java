package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.JLabel;

import belvalio.chart.ChartContractData;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.EditableColumn;

/**
 * The description of a component's contract.
 */
class CompositeTableModel$DescriptionColumn extends EditableColumn {

    public String getHeaderText() {
        return Language.get("Description");
    }

    @Override
    public void renderValue(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
        // Only label renderers get text; a row that is not contract data shows none.
        if (comp instanceof JLabel) {
            ((JLabel) comp).setText(row instanceof ChartContractData ? ((ChartContractData) row).getDescription() : null);
        }
    }

    @Override
    public boolean isEditable(ColumnedTableModel model, Object row) {
        // The description is shown only and never edited.
        return false;
    }
}
