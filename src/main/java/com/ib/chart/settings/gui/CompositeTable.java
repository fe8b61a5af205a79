package com.ib.chart.settings.gui;

import jtable.basic.TableFlags;

/**
 * The table of a composite chart's component contracts.
 */
public class CompositeTable extends TableFlags {

    public CompositeTable(CompositeContractTableModel model) {
        super(model, null);
        // The model is told its table once the table is built.
        model.setTable(this);
    }

    public CompositeContractTableModel getCompositeModel() {
        // The cast holds as long as the model is the one given to the constructor.
        return (CompositeContractTableModel) getModel();
    }
}
