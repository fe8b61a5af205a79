/*
 * Sizes the columns of a SparseTable to fit the space it is shown in, arranges the visible columns
 * into one or more rows, and sets the table's preferred scrollable viewport size. fitColumns
 * measures each visible column through the table's OrderSource. It then either squeezes widths
 * into a compact viewport's width with applyWidths, or packs columns into rows with
 * adjustForScrollBar. Rows are handed to the model by computeLayout, which can spread spare width
 * as per-row gaps and margins. updateTableSize is a separate single-row path. All methods share
 * state kept outside this class: each Column's width and shrunk flag, the model's row layout, and
 * the table's row gap and margin lists.
 */
package veldaren.table.sparse;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.model.PaddedColumn;
import jcolumn.quotedetails.QuoteDetailsColumn;

import jtable.basic.MinWidthColumn;

import jutils.StringUtils;

public class SparseColumnResizer {
	/**
	 * Minimum total width below which fitColumns does nothing; maxColumnWidths also uses it as the
	 * number of column positions it tracks.
	 */
	private static final int MIN_WIDTH = 50;
	/**
	 * Used by updateTableSize both as the amount subtracted from the measured row height and as
	 * its floor.
	 */
	private static final int MIN_ROW_HEIGHT = 10;
	private static final int MIN_TABLE_WIDTH = 50;

	private final SparseTable table;
	private OrderSource getModel() {
		return table.getOrderSource();
	}
	private AppContext getContext() {
		return AppContext.getInstance();
	}

	public SparseColumnResizer(SparseTable table) {
		this.table = table;
	}

	/**
	 * Exceptions are logged, not thrown. The available width is the scroll pane viewport's width
	 * when the table sits in one, otherwise the table's own width.
	 */
	public void fitColumns() {
		try {
			JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, table);

			int totalWidth;

			boolean compatible = false;
			if (scrollPane == null) {
				totalWidth = table.getWidth();
			} else {
				totalWidth = scrollPane.getViewport().getWidth();
				// Passed on as scrollBarVisible, so adjustForScrollBar then widens its row limit
				// by the scroll bar's width.
				compatible = scrollPane.getVerticalScrollBar().isVisible();

			}

			if (totalWidth < MIN_WIDTH) {
				return;
			}
			List preferredSizes = new ArrayList();
			Columns cols = getVisibleColumns();
			for (int i = 0; i < cols.size(); i++) {
				Column column = (Column) cols.get(i);
				ColumnSize columnSize = measureColumn(column);
				preferredSizes.add(columnSize);
				// Clears earlier shrink marks, so after this run only columns shrunk by
				// applyWidths are flagged.
				column.setShrunk(false);
			}

			int fixedAdjustment = 0;

			// a compact single-row table takes its width from the enclosing viewport component
			if (!table.isMultiRow() && table.isCompact()) {

				ViewportComponent viewport = (ViewportComponent) SwingUtilities
						.getAncestorOfClass(ViewportComponent.class, table);
				if (viewport != null) {
					Dimension viewSize = viewport.getViewSize();
					if (viewSize.width > 0) {
						fixedAdjustment = viewSize.width;
					}
				}

			}
			// A positive compact viewport width takes precedence over the scroll pane width.
			if (fixedAdjustment > 0) {
				applyWidths(fixedAdjustment, preferredSizes);
			} else {
				adjustForScrollBar(totalWidth, compatible, preferredSizes);
			}
			// Fired after widths and row layout are set, so the table rebuilds from the new
			// structure.
			getModel().fireTableStructureChanged();

			Window win = SwingUtilities.getWindowAncestor(table);
			if (win == null) {
				return;
			}
			if (!(win instanceof JFrame)) {
				return;
			}
			JFrame frame = (JFrame) win;
			// Queued on the event thread to run after the current layout; windows that are not a
			// JFrame get no resize task.
			SwingUtilities.invokeLater(new FrameResizeTask(this, frame));
		} catch (Exception e) {
			StringUtils.logException(e);
		}
	}

	/**
	 * Grows each column to the largest of its measured, minimum and column preferred widths, then
	 * sums widths plus padding. If that fits maxTableWidth, it delegates to adjustForScrollBar
	 * with no scroll bar allowance. Otherwise it shrinks columns one at a time and finally scales
	 * all widths down.
	 */
	private void applyWidths(int maxTableWidth, List preferredSizes) {
		Columns cols = getVisibleColumns();
		List<List<Column>> columnsPerRow = new ArrayList<>();
		List<Integer> rowHeights = new ArrayList<>();
		int width = 0;
		int padding = getModel().getColumnMargin();
		int rowIndex = 0;
		for (int i = 0; i < cols.size(); i++) {
			Column column = (Column) cols.get(i);
			ColumnSize size = (ColumnSize) preferredSizes.get(i);
			int prefWidth = Math.max(size.getPreferredSize().width, size.getMinWidth());
			if (column.getPreferredWidth() > 0) {
				prefWidth = Math.max(column.getPreferredWidth(), prefWidth);
			}
			if (prefWidth > column.getWidth()) {
				column.setWidth(prefWidth);
			}
			// Each column adds its margin; for example, widths 100, 80 and 60 with a margin of 2
			// sum to 246.
			width += column.getWidth() + padding;
			if (rowIndex >= columnsPerRow.size()) {
				columnsPerRow.add(rowIndex, new ArrayList());
			}
			List cols2 = (List) columnsPerRow.get(rowIndex);
			cols2.add(column);

			int myHeight = 0;
			if (rowIndex >= rowHeights.size()) {
				rowHeights.add(rowIndex, new Integer(0));
			}

			myHeight = rowHeightFor(((ColumnSize) preferredSizes.get(i)).getPreferredSize());

			int currHeight = myHeight;
			rowHeights.set(rowIndex, Math.max(((Integer) rowHeights
					.get(rowIndex)).intValue(), currHeight));
		}
		if (width <= maxTableWidth) {
			adjustForScrollBar(maxTableWidth, false, preferredSizes);
			return;
		}
		int totalWidth = width;
		Set adjusted = new HashSet();
		// each pass shrinks at most one further column, starting at index j
		for (int j = 0;; j++) {
			// Stops once every index has served as a start, or once the row fits.
			if ((j >= cols.size()) || (totalWidth <= maxTableWidth)) {
				break;
			}

			boolean wasAdjusted = false;
			int newTotalWidth = 0;
			for (int i = 0; i < cols.size(); i++) {
				ColumnSize size = (ColumnSize) preferredSizes.get(i);

				Column column = (Column) cols.get(i);
				int prefWidth = Math.max(size.getPreferredSize().width, size.getMinWidth());
				if (column.getPreferredWidth() > 0) {
					prefWidth = Math.max(column.getPreferredWidth(), prefWidth);
				}

				// Each pass resets unshrunk, non-MinWidthColumn columns to their preferred width,
				// so only columns already in adjusted keep a reduced width.
				if ((prefWidth > 0) && !(column instanceof MinWidthColumn)
						&& (!adjusted.contains(i))) {
					column.setWidth(prefWidth);
				}
				newTotalWidth += column.getWidth() + padding;
				// Only the first unshrunk column at or after j with a positive shrink amount is
				// reduced in a pass. With shrink amounts 0, 30 and 20, pass 0 shrinks index 1 by
				// 30 and pass 1 shrinks index 2 by 20.
				if ((size.getShrinkAmount() > 0) && (i >= j) && (!wasAdjusted)
						&& (!adjusted.contains(i))) {
					wasAdjusted = true;

					adjusted.add(i);

					newTotalWidth -= size.getShrinkAmount();

					column.setWidth(column.getWidth() - size.getShrinkAmount());
					column.setShrunk(true);
				}
			}

			totalWidth = newTotalWidth;
		}
		// Still too wide: each column's smaller of minimum and measured width, plus padding, is
		// added to totalWidth, which lowers the scaling ratio further. For example, 600 plus 300
		// gives 500/900.
		if (totalWidth > maxTableWidth) {
			for (int i = 0; i < cols.size(); i++) {
				ColumnSize columnSize = (ColumnSize) preferredSizes.get(i);
				int pref;
				if (columnSize.getMinWidth() > 0) {
					pref = Math.min(columnSize.getMinWidth(), columnSize.getPreferredSize().width);
				} else {
					pref = columnSize.getPreferredSize().width;
				}
				totalWidth += pref + padding;
			}
		}
		// Snapshot taken after shrinking, so scaling starts from the shrunk widths.
		List originalWidths = new ArrayList(cols.size());
		for (int i = 0; i < cols.size(); i++) {
			originalWidths.add(Integer.valueOf(((Column) cols.get(i)).getWidth()));
		}

		if (totalWidth > 40) {
			scaleColumns(totalWidth, maxTableWidth, cols, originalWidths);
		}
	}

	/**
	 * ratio is maxTableWidth/totalWidth. For example, 500/625 is 0.8, so a 100 px column becomes
	 * 80; the int cast truncates fractions.
	 */
	private void scaleColumns(int totalWidth, int maxTableWidth, Columns cols,
			List originalWidths) {
		float ratio = maxTableWidth * 1.0F / totalWidth;
		for (int i = 0; i < cols.size(); i++) {
			Column column = (Column) cols.get(i);
			int origWidth = ((Integer) originalWidths.get(i)).intValue();
			// The ratio is applied only while totalWidth is above maxTableWidth. Otherwise, and
			// always for MinWidthColumns, the original widths are restored.
			if ((totalWidth <= maxTableWidth)
					|| ((column instanceof MinWidthColumn))) {
				column.setWidth(origWidth);
			} else {
				column.setWidth((int) (origWidth * ratio));
			}
		}
	}

	/**
	 * Packs visible columns, in order, into rows no wider than maxTableWidth plus the scroll bar
	 * width when that bar is visible. Each column is first grown to at least its measured or
	 * minimum width, and padding is counted per column. It then records each row's tallest height
	 * and sets the viewport size from the final layout.
	 */
	private void adjustForScrollBar(int maxTableWidth, boolean scrollBarVisible,
			List preferredSizes) {

		JScrollPane scrollPane = (JScrollPane) SwingUtilities
				.getAncestorOfClass(JScrollPane.class, table);

		Columns cols = getVisibleColumns();
		List<List<Column>> columnsPerRow = new ArrayList<>();
		List<Integer> rowHeights = new ArrayList<>();
		int rowIndex = 0;
		int padding = getModel().getColumnMargin();
		int widthOfRow = 0;

		int adjust = 0;
		if (scrollBarVisible) {
			if (scrollPane == null) {
				adjust = 0;
			} else {
				adjust = scrollPane.getVerticalScrollBar().getWidth();
			}
		}
		for (int i = 0; i < cols.size(); i++) {
			Column column = (Column) cols.get(i);

			ColumnSize columnSize = (ColumnSize) preferredSizes.get(i);
			int prefWidth = Math.max(columnSize.getPreferredSize().width, columnSize.getMinWidth());
			if (prefWidth > column.getWidth()) {
				column.setWidth(prefWidth);
			}
			prefWidth = column.getWidth();
			prefWidth += padding;
			boolean sticky = false;
			// in multi-row mode a column that no longer fits starts a new row
			if ((widthOfRow != 0)
					&& (widthOfRow + prefWidth >= (maxTableWidth + adjust))
					&& table.isMultiRow()) {
				rowIndex++;
				sticky = true;
			} else {
				widthOfRow += prefWidth;
			}

			if (rowIndex >= columnsPerRow.size()) {
				columnsPerRow.add(rowIndex, new ArrayList());
			}
			List cols2 = (List) columnsPerRow.get(rowIndex);
			cols2.add(column);

			int myHeight = 0;
			if (rowIndex >= rowHeights.size()) {
				rowHeights.add(rowIndex, new Integer(0));
			}

			myHeight = rowHeightFor(((ColumnSize) preferredSizes.get(i)).getPreferredSize());

			int currHeight = myHeight;
			rowHeights.set(rowIndex,
					Math.max(((Integer) rowHeights.get(rowIndex)).intValue(),
							currHeight));

			// The rows so far are laid out first so the new row's cell offset is known; the row
			// width restarts at this column plus that offset plus 2.
			if (sticky) {
				computeLayout(maxTableWidth, columnsPerRow, rowHeights);
				widthOfRow = prefWidth + table.getCellOffset(rowIndex, 0) + 2;
			}
		}

		// The layout width and height here give the preferred scrollable viewport size.
		LayoutResult layoutResult = computeLayout(maxTableWidth, columnsPerRow, rowHeights);
		table.setPreferredScrollableViewportSize(new Dimension(layoutResult.getWidth(),
				layoutResult.getSize().height));
	}

	/**
	 * Hands rows and heights to the model, then clears the preferred size so getPreferredSize is
	 * recomputed from that layout. Fill-width tables are at least maxTableWidth wide; single-row
	 * tables are clamped to maxTableWidth.
	 */
	private LayoutResult computeLayout(int maxTableWidth,
			List<List<Column>> columnsPerRow, List<Integer> rowHeights) {
		getModel().setRowLayout(columnsPerRow, rowHeights);

		table.setPreferredSize(null);

		Dimension size = table.getPreferredSize();

		int width = table.isFillWidth() ? Math.max(maxTableWidth,
				size.width)
				: size.width;

		if ((!table.isMultiRow()) && (size.width > maxTableWidth)) {
			width = maxTableWidth;
			size.width = maxTableWidth;
		}

		if (table.isFillWidth()) {
			distributeGaps(columnsPerRow, width, size);
		}
		return new LayoutResult(width, size);
	}

	/**
	 * For each position j, the widest column found at j in any row; positions no row reaches stay
	 * Integer.MIN_VALUE.
	 */
	private List maxColumnWidths(List<List<Column>> columnsPerRow) {
		List result = new ArrayList(MIN_WIDTH);
		for (int i = 0; i < MIN_WIDTH; i++) {
			result.add(Integer.MIN_VALUE);
		}

		for (int i = 0; i < columnsPerRow.size(); i++) {
			List cols = (List) columnsPerRow.get(i);
			for (int j = 0; j < cols.size(); j++) {
				result.set(j,
						Math.max(((Column) cols.get(j)).getWidth(), ((Integer) result.get(j)).intValue()));
			}
		}

		return result;
	}

	/**
	 * Runs only when the table is wider than its preferred size. It rebuilds the table's gap and
	 * margin lists with one entry per row. A one-column row gets a single margin: how much
	 * narrower it is than the widest first column.
	 */
	private void distributeGaps(List<List<Column>> columnsPerRow,
			int tableWidth, Dimension preferredSize) {
		if (!table.isFillWidth()) {
			return;
		}
		if (tableWidth > preferredSize.width) {
			table.getRowGaps().clear();
			table.getRowMargins().clear();

			List maxColumnWidths = maxColumnWidths(columnsPerRow);
			for (int rowIndex = 0; rowIndex < columnsPerRow.size(); rowIndex++) {
				List columns = (List) columnsPerRow.get(rowIndex);
				int numColumns = columns.size();
				List rowGaps = new ArrayList(columns.size());
				List rowMargins = new ArrayList(columns.size());

				table.getRowGaps().add(rowGaps);
				table.getRowMargins().add(rowMargins);
				if (numColumns <= 1) {
					int rowWidth = ((Integer) maxColumnWidths.get(0)).intValue();

					int thisWidth = ((Column) columns.get(0)).getWidth();

					rowWidth = Math.max(rowWidth - thisWidth, 0);
					rowMargins.add(Integer.valueOf(rowWidth));
				}
				else {
					int totalWidth = 0;
					int averageWidth = 0;

					int remainingWidth = 0;
					for (int i = 0; i < numColumns; i++) {
						Column column1 = (Column) columns.get(i);
						totalWidth += column1.getWidth();
						remainingWidth += column1.getWidth();
						// remainingWidth drops the inner insets: the left inset of all but the
						// first column, and the right inset of all but the last.
						if ((column1 instanceof PaddedColumn)) {
							Insets insets = ((PaddedColumn) column1).getInsets();
							if (i > 0) {
								remainingWidth -= insets.left;
							}
							if (i >= numColumns - 1) {
								continue;
							}
							remainingWidth -= insets.right;
						}
					}

					remainingWidth = Math.max(tableWidth - remainingWidth, 0);
					// Even split of the spare width between the columns. For example, table 600
					// with widths 100, 150 and 200 gives (600−450)/2 = 75.
					averageWidth = (tableWidth - totalWidth)
							/ (numColumns - 1);

					if (averageWidth < 0) {
						StringUtils.logWarning("Negative avg gap");
						// Returning here leaves this and later rows with whatever lists were
						// already added.
						return;
					}
					if (remainingWidth > 0) {
						int remainingWidth2 = remainingWidth;
						int leftMargin = 0;

						for (int i = 0; i < numColumns - 1; i++) {
							Column column1 = (Column) columns.get(i);
							Column column2 = (Column) columns.get(i + 1);

							int rightMargin = 0;

							if ((column1 instanceof PaddedColumn)) {
								rightMargin += ((PaddedColumn) column1)
										.getInsets().right;
							}
							if ((column2 instanceof PaddedColumn)) {
								rightMargin += ((PaddedColumn) column2)
										.getInsets().left;
							}
							int column1MaxWidth = ((Integer) maxColumnWidths
									.get(i)).intValue();

							// How far this column falls short of the widest column at the same
							// position in any row, floored at 0.
							int marginAfterColumn1 = Math.max(
									column1MaxWidth - column1.getWidth(),
									0);

							if (i == 0) {
								leftMargin = marginAfterColumn1;
							}
							rowMargins.add(Integer.valueOf(marginAfterColumn1));
							int gap;
							// the last gap takes what is left of the row
							if (i == numColumns - 2) {
								// Takes what remains after the earlier gaps, minus this pair's
								// insets and the first column's margin, floored at 0.
								gap = Math.max(remainingWidth2
										- rightMargin - leftMargin, 0);
							} else {
								gap = averageWidth;
							}
							// A maxGap of -1 means no cap.
							if ((table.getMaxGap() > -1)) {
								gap = Math.min(gap, table.getMaxGap());
							}

							rowGaps.add(Integer.valueOf(gap));
							remainingWidth2 = Math.max(remainingWidth2
									- (gap + rightMargin), 0);
						}
					}
				}
			}
		}
	}

	private ColumnSize measureColumn(Column column) {
		// The compact flag selects the value passed to the model's measurement, 25 or 40.
		int delta = table.isCompact() ? 25 : 40;

		return getModel().measureColumn(table, column, delta);
	}
	/**
	 * An absolute-height setting with a fixed row height uses that height as is. A fixed height
	 * alone is scaled by font size over 13; for example, 20 with a 16pt font gives 24. Otherwise
	 * the measured height is used, with a fallback when the result is under 10.
	 */
	private int rowHeightFor(Dimension prefSize) {
		int rowHeight = 0;
		AppContext context = AppContext.getInstance();
		boolean fontSetting = context.getDisplaySettings().isAbsoluteRowHeight();
		if (fontSetting && table.getFixedRowHeight() > 0) {
			rowHeight = table.getFixedRowHeight();
		} else if (table.getFixedRowHeight() > 0) {
			// scale the fixed row height relative to a 13pt font
			double yRatio = context.getFont().getSize() * 1.0D / 13.0D;
			rowHeight = (int) (table.getFixedRowHeight() * yRatio);
		} else {
			rowHeight = prefSize.height;
		}

		if (rowHeight < 10) {
			if (table.getFixedRowHeight() > 0) {
				rowHeight = table.getFixedRowHeight();
			} else {
				rowHeight = table.getRowHeight() - table.getRowMargin();
			}
		}
		return rowHeight;
	}
	/**
	 * Single-row sizing: clears gaps and margins, resets the model's row layout when there is more
	 * than one row, and sets each column to its preferred width, grown to its measured minimum. It
	 * then sets one row height and the viewport size. Exceptions are logged.
	 */
	public void updateTableSize() {
		try {
			table.getRowGaps().clear();
			table.getRowMargins().clear();
			if (table.getRowCount() > 1) {
					getModel().resetRowLayout();
			}
			Columns cols = getVisibleColumns();
			int maxHeight = 0;
			for (int i = 0; i < cols.size(); i++) {
				Column column = (Column) cols.get(i);
				if (column.getPreferredWidth() > 0) {
					column.setWidth(column.getPreferredWidth());
				}
				ColumnSize columnSize = measureColumn(column);
				Dimension prefSize = columnSize.getPreferredSize();
				int prefWidth = Math.max(columnSize.getPreferredSize().width, columnSize.getMinWidth());
				if (prefWidth > column.getWidth()) {
					column.setWidth(prefWidth);
				}

				int rowHeight = rowHeightFor(prefSize);
				maxHeight = Math.max(
						rowHeight, maxHeight);
			}

			List<Integer> rowHeights = new ArrayList<>(1);
			rowHeights.add(Integer.valueOf(maxHeight));
			// Fixed heights under 20, including none, use the tallest measured height directly;
			// otherwise 10 is taken off, never going below 10, so 32 becomes 22.
			if (table.getFixedRowHeight() < 20) {
				table.setRowHeight(maxHeight);
			} else {
				table.setRowHeight(Math.max(maxHeight
						- MIN_ROW_HEIGHT, MIN_ROW_HEIGHT));
			}

			getModel().setRowHeights(rowHeights);

			table.setPreferredSize(null);

			Dimension size = table.getPreferredSize();

			int rightAdjust = 0;
			int bottomAdjust = 0;
			Insets margins = table.getViewportInsets();
			if (margins != null) {
				boolean headerBottom = getContext().getPreferences().getTableSettings().isHeaderBottom();
				// With the header at the bottom, the right and bottom insets are added; otherwise
				// the left and top insets are.
				if (headerBottom) {
					rightAdjust = margins.right;
					bottomAdjust = margins.bottom;
				}
				else {
					rightAdjust = margins.left;
					bottomAdjust = margins.top;
				}
			}
			table.setPreferredScrollableViewportSize(new Dimension(size.width
					+ rightAdjust, size.height + bottomAdjust));
		} catch (Exception e) {
			StringUtils.logException(e);
		}
	}

	/**
	 * Keeps only QuoteDetailsColumns visible in the model's details context, in provider order;
	 * other column types never appear. Callers pair index i here with entries of preferredSizes
	 * built from an earlier call.
	 */
	private Columns getVisibleColumns() {
		Columns allCols = getModel().getColumnProvider().columns(getModel().getColumnSetKey());
		Columns cols = new Columns();
		for (Column column : (Iterable<Column>) allCols) {
			if (column instanceof QuoteDetailsColumn) {
				 if (((QuoteDetailsColumn) column).isVisibleIn(getModel().getDetailsContext())) {
					cols.add(column);
				}
			}
		}
		return cols;
	}
}
