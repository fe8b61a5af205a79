/*
 * Holds one column per DataPublisher.ALL entry, in that order, and lets an ArColumnFilter decide
 * which of them go into the ColumnList model the table shows.
 */
package com.ib.chart.timesales.columns;

import cybezo.settings.ArColumnFilter;
import cybezo.settings.DataPublisher;
import cybezo.settings.IConfigurableColumn;

import jtable.basic.ColumnList;

public class ColumnSet {

    private final IConfigurableColumn[] columns;

    public ColumnSet(ArColumnFilter filter) {
        this.filter = filter;
        this.columns = createColumns();
        // The model field initializer runs before this body, so the filter already has a list to
        // fill.
        applyFilter();
    }

    public ColumnList getModel() {
        return model;
    }

    private final ColumnList model = new ColumnList();

    private final ArColumnFilter filter;

    public void applyFilter() {
        filter.apply(columns, model);
    }

    /**
     * Visits every created column, whether or not the filter put it in the model.
     */
    public void forEachColumn(ColumnVisitor consumer) {
        for (IConfigurableColumn column : columns) {
            consumer.visit(column);
        }
    }

    private static IConfigurableColumn[] createColumns() {
        IConfigurableColumn[] columns = new IConfigurableColumn[DataPublisher.ALL.length];
        for(int i = 0; i < DataPublisher.ALL.length; i++)
            columns[i] = ColumnFactory.createColumn(DataPublisher.ALL[i]);
        return columns;
    }


}
