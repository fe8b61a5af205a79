/*
 * Saves a table's column widths and view order as decimal strings in two key maps, and later
 * applies them back. saveColumnSettings records, for each shown model column, its width and, when
 * header reordering is allowed, its view position. applyColumnSettings sets preferred widths from
 * the same keys, falling back to the table's defaults, and then moves columns into the stored
 * order. Keys are built from each column's identifier, so both paths must see the same
 * identifiers.
 */
package belvalio;

import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import jtable.basic.PointList;
import jtable.layout.ResolveTarget;

import veldaren.ArrayConstants;

import jutils.StringUtils;

import mivalia.Xmlable;

public class TableConfiguration extends ExtendedConfiguration implements Xmlable {
	private static final long serialVersionUID = 1L;
	private static final int WIDTH_UNKNOWN = -1;

	private ColumnWidthsMap m_columnWidths;
	private ColumnOrdinalsMap m_columnOrdinals;

	public void setColumnWidths(ColumnWidthsMap columnWidths) {
		m_columnWidths = columnWidths;
	}

	public void setColumnOrdinals(ColumnOrdinalsMap columnOrdinals) {
		m_columnOrdinals = columnOrdinals;
	}

	public void applyColumnSettings(PointList table) {
		applyColumnWidths(table);
		applyColumnOrder(table);
	}

	/** Applies the stored widths and order, as the other configurations' applyTo do. */
	public void applyTo(PointList table) {
		applyColumnSettings(table);
	}

	/** Captures the current widths and order. */
	public void captureFrom(PointList table) {
		saveColumnSettings(table);
	}

	public void saveColumnSettings(PointList table) {
		int cnt = 0;

		ensureColumnMaps();

		int mainCount = table.getColumnCount();
		// cnt is a model index; a negative view index means the column is hidden, and nothing is
		// stored for it.
		while (cnt < mainCount) {
			int ordinal = table.convertColumnIndexToView(cnt);

			if (ordinal < 0) {
				++cnt;
				continue;
			}

			TableColumn column = table.getColumnModel().getColumn(ordinal);

			TableModel model = table.getModel();
			String id = getColumnIdentifier(model, cnt);
			String columnName = columnKey(id);

			m_columnWidths.put(widthKey(columnName), "" + column.getWidth());

			if (table.getTableHeader().getReorderingAllowed()) {
				m_columnOrdinals.put(ordinalKey(columnName), "" + ordinal);
			}

			++cnt;
		}
	}

	private void applyColumnWidths(PointList table) {
		int cnt = 0;
		int mainCount = table.getColumnCount();
		int[] defaultScheme = table.defaultColumnWidths();
		while (cnt < mainCount) {
			int viewIndex = table.convertColumnIndexToView(cnt);

			if (viewIndex < 0) {
				++cnt;
				continue;
			}

			String viewName = getColumnIdentifier(table.getModel(), cnt);
			String title = columnKey(viewName);
			String key = widthKey(title);

			int ord = getOrdinal(cnt, defaultScheme);
			TableColumn column = table.getColumnModel().getColumn(viewIndex);

			applyColumnWidth(column, key, ord);
			++cnt;
		}
	}

	/**
	 * A missing or unreadable ordinal becomes 0. Names come from the model so that
	 * moveColumnsToOrder can find each column by its header name in the view.
	 */
	private void applyColumnOrder(PointList table) {
		boolean IS_ALLOWED = table.getTableHeader().getReorderingAllowed();

		if (!IS_ALLOWED) {
			return;
		}

		int size = table.getColumnCount();
		String[] namesArray = new String[size];
		int[] ordinals = new int[table.getColumnCount()];
		int cnt = 0;

		while (cnt < table.getColumnCount()) {
			ordinals[cnt] = 0;
			namesArray[cnt] = table.getModel().getColumnName(cnt);

			TableModel model = table.getModel();
			String viewName = getColumnIdentifier(model, cnt);
			String columnName = columnKey(viewName);
			String key = ordinalKey(columnName);

			if (m_columnOrdinals != null && m_columnOrdinals.containsKey(key)) {
				try {
					ordinals[cnt] = Integer.parseInt((String) m_columnOrdinals.get(key));
				} catch (Exception ex) {
					StringUtils.err(ex);
				}
			}

			cnt++;
		}

		moveColumnsToOrder(table, ordinals, namesArray);
	}

	// Moves each named column to the view position stored for it.
	private void moveColumnsToOrder(PointList table, int[] ordinals, String[] namesArray) {
		// Each target position, in ascending order, is filled by the first column whose ordinal
		// equals it. Example: ordinals {2,0,1} for A,B,C: position 0 moves B from 1 to 0 (B A C),
		// position 1 moves C from 2 to 1 (B C A), and A is already at 2.
		int viewIndex = 0;
		int last = table.getColumnModel().getColumnCount();

		while (viewIndex < ordinals.length) {
			int k = 0;

			while (k < ordinals.length) {
				if (viewIndex == ordinals[k]) {
					int position = 0;
					while (position < last) {
						boolean nameMatchCur = namesArray[k].equals(table.getColumnName(position));
						if (nameMatchCur) {
							if (position != viewIndex) {
								table.getColumnModel().moveColumn(position, viewIndex);
							}
							break;
						}
						position++;
					}
					break;
				}
				k++;
			}
			viewIndex++;
		}
	}

	/**
	 * A stored width that is missing, unparsable or -1 falls back to the default ord. If that is
	 * also -1, the preferred width stays as it is. Example: no entry and a default of 80 gives 80.
	 */
	private void applyColumnWidth(TableColumn column, String key, int ord) {
		ensureColumnMaps();

		int width;
		if (m_columnWidths.containsKey(key)) {
			try {
				String string = (String) m_columnWidths.get(key);
				int parsedInt = Integer.parseInt(string);
				width = parsedInt;
			} catch (Exception e) {
				width = -1;
				StringUtils.err(e);
			}
		} else {
			width = WIDTH_UNKNOWN;
		}

		if (width == WIDTH_UNKNOWN) {
			width = ord;
		}

		if (width != WIDTH_UNKNOWN) {
			column.setPreferredWidth(width);
		}
	}

	/**
	 * Returns the entry at index cnt. It returns -1 for a null array, for the shared IS_NULL_ARRAY
	 * instance (compared by identity) or for an index out of range.
	 */
	private int getOrdinal(int cnt, int[] ordinals) {
		if (null == ordinals || ArrayConstants.IS_NULL_ARRAY == ordinals) {
			return -1;
		} else if (cnt < 0) {
			return -1;
		} else if (cnt < ordinals.length) {
			return ordinals[cnt];
		}

		return -1;
	}

	private static String widthKey(String name) {
		return name + ":w";
	}

	private static String ordinalKey(String name) {
		return name + ":o";
	}

	private static String columnKey(String name) {
		return WindowsSettings.escapeKey("column_" + name.trim());
	}

	/**
	 * Without a ResolveTarget the key is the model index, so stored settings follow the position
	 * rather than the column.
	 */
	private String getColumnIdentifier(TableModel model, int cnt) {
		String rc = "" + cnt;

		if (!(model instanceof ResolveTarget)) {
			return rc;
		}

		ResolveTarget target = (ResolveTarget) model;
		rc = target.getColumnId(cnt);

		return rc;
	}

	/**
	 * applyColumnOrder skips this and checks for a null map itself.
	 */
	private void ensureColumnMaps() {
		if (null == m_columnWidths) {
			m_columnWidths = new ColumnWidthsMap();
		}

		if (null == m_columnOrdinals) {
			m_columnOrdinals = new ColumnOrdinalsMap();
		}
	}

	public String getConfigurationName() {
		return "TableConfiguration";
	}
}
