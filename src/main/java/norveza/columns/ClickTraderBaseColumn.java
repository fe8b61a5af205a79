package norveza.columns;

import jcolumn.Column;
import jcolumn.ColumnContextList;

/**
 * A column of the click trader's price ladder.
 */
public abstract class ClickTraderBaseColumn extends Column {

    /**
     * Each column gets its own new context list; none is shared between columns.
     */
    protected ClickTraderBaseColumn(int id) {
        super(id, new ColumnContextList());
    }
}
