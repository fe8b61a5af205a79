/*
 * Builds a Swing table over an expandable row model and sizes its columns from the widest cell
 * text and the current font. The constructor wraps a ResolvedValue in an ExpandableTableModel,
 * then wires the header, expand button, mouse listener and expansion-state listener to this table.
 * Width work runs through fitColumns: each non-expand column is fixed to the larger of its
 * computed and provider widths, the expand column is sized from trader settings, and the viewport
 * height is clamped to a row range. Widths that differ from the provider's stored ones are written
 * back to it.
 */
package jalrotor.base;

import feature.ui.ExpandablePanel;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import jclient.AppContext;

import belvalio.IContentProvider;

import veldaren.PersistentTable;

import trader.portfolio.TraderSettings;
import trader.common.buttons.TableExpandButton;

import obtator.i18n.LocaleUtil;
import obtator.jutils.AppFlags;

public abstract class ExpandableTable
extends PersistentTable {
	/**
	 * Shared by every instance; subclasses can supply another renderer through getBaseRenderer.
	 */
	private static PlainCellRenderer defaultRenderer = new PlainCellRenderer();
	protected static final int[] columnWeights = new int[]{0, 1, 11, 11, 11, 11, 0};
	/**
	 * Optional source of custom and stored column widths; while null, fitColumns uses computed
	 * widths only and stores nothing.
	 */
	protected FormattedValueColumn widthProvider;

	protected DefaultTableCellRenderer getBaseRenderer() {
		return defaultRenderer;
	}

	public FormattedValueColumn getWidthProvider() {
		return this.widthProvider;
	}

	public void setWidthProvider(FormattedValueColumn provider) {
		this.widthProvider = provider;
	}

	public jtable.expandable.ExpandableTableModel getExpandableModel() {
		return (jtable.expandable.ExpandableTableModel)this.getModel();
	}

	public ResolvedValue getDataModel() {
		return (ResolvedValue)this.getExpandableModel().getSource();
	}

	public ExpandableTable(IContentProvider cp, String columnsTitle, ResolvedValue model, int[] columnWeights) {
		// The row model is built by a static helper because it is needed as a super-constructor
		// argument, before this instance exists.
		super(cp, columnsTitle, new jtable.expandable.ExpandableTableModel(cp, columnsTitle + "ExpModel", model, ExpandableTable.createModel(model), model.getExpandColumn()), columnWeights);
		boolean bl = TableViewBase.skipChecks;
		this.setForeground(AttributeWriter.foregroundColor());
		this.setBackground(AttributeWriter.backgroundColor());
		this.getTableHeader().setReorderingAllowed(false);
		TableExpandButton.attachToTable(this);
		jtable.expandable.ExpandableModelBase actionModel = (jtable.expandable.ExpandableModelBase)this.getModel();
		this.addMouseListener(new ExpandMouseListener(this, actionModel));
		this.getExpandableModel().getExpansionState().addListener(new Connection(this));
		if (AppFlags.enabled) {
			TableViewBase.skipChecks = bl ? false : true;
		}
	}

	@Override
	public synchronized void createDefaultColumnsFromModel() {
		// Auto-sizing runs only when default widths exist, because computeColumnWidth indexes that
		// array by column.
		super.createDefaultColumnsFromModel();
		if (this.defaultColumnWidths() != null) {
			this.autoSizeColumns();
		}
	}

	@Override
	protected JTableHeader createDefaultTableHeader() {
		return new FundamentalsSubscriber(this, this.columnModel);
	}

	private static jtable.expandable.RowExpander createModel(ResolvedValue rvm) {
		return new BulkQuery(rvm);
	}

	protected void revalidateWindow() {
		Window window = (Window)SwingUtilities.getAncestorOfClass(Window.class, this);
		if (window == null) return;
		window.invalidate();
		window.validate();
	}

	@Override
	public void attach() {
		// The model is attached first so that sizing measures the rows it then holds.
		this.getExpandableModel().attach();
		this.autoSizeColumns();
	}

	public void autoSizeColumns() {
		this.fitColumns(false);
	}

	public void fitColumns(boolean isCustomTable) {
		ExpandablePanel ancestor;
		Dimension dim;
		// Sizing is skipped while the view has fewer columns than the data model requires, so
		// per-column lookups stay in range.
		if (this.getColumnCount() < this.getDataModel().getMinColumnCount()) {
			return;
		}
		boolean sizesChanged = false;
		for (int col = 0; col < this.getExpandableModel().getColumnCount(); ++col) {
			if (col == this.getExpandableModel().getExpandColumn()) continue;
			int defaultSize = this.computeColumnWidth(col);
			int customSize = this.widthProvider == null ? 0 : this.widthProvider.getWidth(this, col);
			int columnSize = Math.max(defaultSize, customSize);
			// The comparison stops at the first mismatch; a stored width of 0 means nothing is
			// stored and is never counted as a change.
			if (!sizesChanged && !isCustomTable && this.widthProvider != null) {
				int minSize = this.widthProvider.getStoredWidth(this, col);
				sizesChanged = minSize != 0 && columnSize != minSize;
			}
			this.setColumnWidth(this.getColumnModel().getColumn(col), columnSize);
		}
		// Expansion state and the expand column are applied after the regular columns, which skip
		// that column.
		this.getExpandableModel().getExpansionState().applyTo(this);
		this.updateExpandColumn();
		int widthNoExpand = this.getMinimumSize().height;
		dim = this.getTableHeader().getPreferredSize();
		this.getTableHeader().setPreferredSize(dim);
		this.setPreferredSize(null);
		// The header's preferred width becomes the table's minimum width so that the fixed columns
		// are never squeezed.
		this.setMinimumSize(new Dimension(dim.width, widthNoExpand));
		ancestor = (ExpandablePanel)SwingUtilities.getAncestorOfClass(ExpandablePanel.class, this);
		ExpandableTable.sizeTableViewport(this, 2, 12, ancestor, 39);
		if (ancestor != null) {
			ancestor.revalidate();
			ancestor.repaint();
		}
		if (!sizesChanged) return;
		if (isCustomTable) return;
		// sizesChanged can only be true when widthProvider is set, so the provider is non-null
		// here.
		this.widthProvider.storeWidths(this);
	}

	private static float getFontScale() {
		return LocaleUtil.isSpecialLanguage() ? 2.0f : 1.0f;
	}

	int computeColumnWidth(int column) {
		int contentWidth = this.maxTextLength(column);
		// Worked example: for column 2 with a default width of 8, a longest cell of 12 characters
		// and a 14-point font, the scale is 9 and the width is 12 * 9 = 108. At 12 points the
		// scale is 9 * 12 / 14, about 7.71, which gives 92. Column 1 doubles the scale for special
		// languages.
		float scale = column == 1 ? 9.0f * ExpandableTable.getFontScale() : 9.0f;
		if (this.getFont() != null) {
			scale = scale * (float)this.getFont().getSize() / 14.0f;
		}
		return (int)((float)Math.max(this.defaultColumnWidths()[column], contentWidth) * scale);
	}

	private int maxTextLength(int columnIndex) {
		// Starts at 1, so an empty table or column still yields a non-zero width; null cells count
		// as empty text.
		int maxLength = 1;
		for (int row = 0; row < this.getRowCount(); ++row) {
			int thisLength;
			Object value = this.getValueAt(row, columnIndex);
			String cellText = value == null ? "" : value.toString();
			int n = thisLength = cellText.length();
			if (n > maxLength) {
				maxLength = thisLength;
			}
		}
		return maxLength;
	}

	private void setColumnWidth(TableColumn column, int newWidth) {
		column.setWidth(newWidth);
		column.setPreferredWidth(newWidth);
		// Pinning the maximum to the preferred width, with resizing off, keeps the column at
		// exactly the computed width.
		column.setMaxWidth(newWidth);
		column.setResizable(false);
	}

	@Override
	public void detach() {
		super.detach();
		// The view is detached before its model.
		this.getExpandableModel().detach();
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		String text = null;
		if (!TableViewBase.isInActiveWindow(e)) {
			return null;
		}
		int rw = this.rowAtPoint(e.getPoint());
		if (rw == -1) {
			return null;
		}
		int col = this.columnAtPoint(e.getPoint());
		if (col == -1) {
			return null;
		}
		col = this.convertColumnIndexToModel(col);
		// The expandable model's own tooltip wins; otherwise the data model is asked, with the
		// view row mapped to a model row and the column's precision.
		text = this.getExpandableModel().getToolTip(rw, col);
		if (text == null) {
			int precision = this.getExpandableModel().getPrecision(col);
			text = this.getDataModel().getToolTip(this.getExpandableModel().getExpansionState().toModelRow(rw), precision);
		}
		return text;
	}

	@Override
	protected void installRenderers() {
		int intColumn = 0;
		while (intColumn < this.getColumnCount()) {
			if (this.getExpandableModel().isExpandColumn(intColumn)) {
				// The expand column gets its own renderer; each other column gets the base
				// renderer.
				this.getColumnModel().getColumn(intColumn).setCellRenderer(new EndEventListener());
			} else {
				this.getColumnModel().getColumn(intColumn).setCellRenderer(this.getBaseRenderer());
			}
			++intColumn;
		}
	}

	public synchronized void updateExpandColumn() {
		TraderSettings settings = AppContext.getInstance().getTraderSettings();
		int expandColumn = this.getExpandableModel().getExpandColumn();
		// A negative or out-of-range expand column is ignored, which avoids a column-model index
		// error.
		if (expandColumn < 0) {
			return;
		}
		if (expandColumn >= this.getColumnModel().getColumnCount()) {
			return;
		}
		boolean showColumn = settings.isTreeViewEnabled() && !settings.getViewOptions().isFlatView();
		// A width of 0 hides the column when tree view is off or flat view is on.
		int width = showColumn ? 20 : 0;
		TableColumn col = this.getColumnModel().getColumn(expandColumn);
		col.setMaxWidth(width);
		col.setMinWidth(width);
		col.setPreferredWidth(width);
		col.setResizable(false);
	}

	public static void sizeTableViewport(JTable table, int minRows, int maxRows, ExpandablePanel opt, int majAltHeight) {
		if (opt != null) {
			// Clearing the panel's preferred size makes it recompute from the table's new viewport
			// size.
			opt.setPreferredSize(null);
		}
		int minHeight = table.getRowHeight() * minRows;
		// Worked example: with 16-pixel rows, 2 minimum rows and 12 maximum rows, 30 rows give 12
		// * 16 = 192 pixels, and 0 rows give 0, which is raised to the 32-pixel minimum.
		int prefHeight = table.getRowHeight() * (table.getRowCount() > maxRows ? maxRows : table.getRowCount());
		if (prefHeight < minHeight) {
			prefHeight = minHeight;
		}
		table.setMinimumSize(new Dimension(table.getPreferredSize().width, minHeight));
		table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredSize().width, prefHeight));
	}

}
