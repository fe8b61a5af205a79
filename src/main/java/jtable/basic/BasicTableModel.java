package jtable.basic;

/** A table model of plain rows over a column list; the rows can be sorted in place. */
public class BasicTableModel extends ColumnedTableModel {

	/**
	 * A null column list becomes an empty one in ColumnedTableModel.
	 */
	public BasicTableModel(ColumnList columns) {
		super(columns);
	}
}
