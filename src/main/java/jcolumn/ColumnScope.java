package jcolumn;

/**
 * The contexts (column categories) a column is offered in, given as one scope.
 */
public class ColumnScope extends ColumnContextList {

	public ColumnScope(ColumnContext ctx) {
		super(ctx);
	}

	/**
	 * A scope can be built from one context or several.
	 */
	public ColumnScope(ColumnContext[] ctx) {
		super(ctx);
	}
}
