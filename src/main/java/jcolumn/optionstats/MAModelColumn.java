package jcolumn.optionstats;

import jcolumn.ColumnContext;
import jcolumn.TickerColumn;

/**
 * Base of the ticker columns whose values come from the moving-average model; a table
 * with one of them asks for the model's data.
 */
public abstract class MAModelColumn extends TickerColumn {

    /** Guard shared by the option statistics columns; nonzero skips their null checks. */
    public static int flag;

    /**
     * The arguments pass straight to TickerColumn. The static flag is shared by all instances.
     */
    public MAModelColumn(int code, int widthId, ColumnContext context) {
        super(code, widthId, context);
    }
}
