package com.ib.chart.timesales.columns;

import cybezo.settings.IConfigurableColumn;

/**
 * Called for each column of a column set; a column the factory could not create is passed as null.
 */
public interface ColumnVisitor {

    /**
     * Must accept null, which stands for a column that failed to be created.
     */
    void visit(IConfigurableColumn column);
}
