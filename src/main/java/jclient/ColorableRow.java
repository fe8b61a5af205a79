package jclient;

import jtable.basic.IColumn;

/**
 * A table row that tells how its cells may be coloured; a row's cells may take the frozen
 * background, delayed data included, unless a row says otherwise.
 */
public class ColorableRow {

    /**
     * Allows the frozen background for every row; subclasses override this to refuse it.
     */
    public IColumn.CellColoringRule getCellColoringRule() {
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }
}
