package elrelin;

import java.util.List;

/**
 * What an HtmlDetailPanel summarises: the selected rows, the columns shown for them and the table
 * whose columns the summary shows or hides.
 */
public interface ColumnDataSource extends ICommonFieldsSupport {
	/** The selected rows. */
	interface Rows {
		int size();

		Row getItem(int index);
	}

	/** One selected row. */
	interface Row {
		/**
		 * The context is the one getValueContext returns.
		 */
		Object getValue(ColumnIdEnum column, Object context);
	}

	/** The table the rows are listed in. */
	interface ColumnTableModel {
		String getColumnLabel(ColumnIdEnum column);

		void hideColumn(ColumnIdEnum column);

		/**
		 * The index is the table position the column is shown at.
		 */
		void showColumn(ColumnIdEnum column, int index);

		void fireTableDataChanged();
	}

	/**
	 * The selected rows, read by index from 0 to size() - 1.
	 */
	Rows getRows();

	/** Passed to each row when its values are read. */
	Object getValueContext();

	/** What the rows come from; a SearchContext that is active suppresses the summary. */
	Object getSource();

	/** The columns, in table order. */
	List getColumns();

	boolean hasColumn(ColumnIdEnum column);

	/** Whether a column that is empty in every row is listed too. */
	boolean showEmptyValues();

	ColumnTableModel getTableModel();

	boolean isLocalSymbolVisible();

	void onDescriptionUpdated();

	void onTableRefreshed();
}
