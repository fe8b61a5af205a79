package jcolumn.fundamentals;

import jcolumn.Column;
import jcolumn.ColumnCategory;
import jcolumn.ColumnContextList;

/**
 * Base of the columns that show company fundamentals; a layout holding one needs fundamentals data.
 */
public abstract class FundamentalsColumn extends Column {

    public FundamentalsColumn(int id, int helpId) {
        // Every subclass is placed in the fundamentals category.
        super(id, helpId, new ColumnContextList(ColumnCategory.FUNDAMENTALS));
    }
}
