package jcolumn.quotedetails;

import jcolumn.Column;
import jcolumn.ColumnContext;
import jcolumn.ColumnContextList;

/**
 * A column of a quote details table. It shows in a details context it belongs to: a column
 * category among its own, or any other context.
 */
public abstract class QuoteDetailsColumn extends Column {

	protected QuoteDetailsColumn(int id, int helpId, ColumnContextList categories) {
		super(id, helpId, categories);
	}

	/** Whether the column shows in the details context; null stands for every context. */
	public boolean isVisibleIn(Object context) {
		if (context instanceof ColumnContext) {
			// A column with no categories shows in every details context.
			return getCategories() == null || getCategories().contains((ColumnContext) context);
		}
		// Anything that is not a ColumnContext, null included, shows the column.
		return true;
	}

	/** The same as isVisibleIn. */
	public boolean isShownFor(Object context) {
		return isVisibleIn(context);
	}
}
