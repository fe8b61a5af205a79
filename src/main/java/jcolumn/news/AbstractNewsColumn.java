package jcolumn.news;

import jcolumn.ColumnContext;
import jcolumn.TickerColumn;

/**
 * Base of the columns that show news for a ticker row.
 */
public abstract class AbstractNewsColumn extends TickerColumn {

    /**
     * The arguments pass straight to TickerColumn; this base adds no state.
     */
    protected AbstractNewsColumn(int code, int widthId, ColumnContext grp) {
        super(code, widthId, grp);
    }
}
