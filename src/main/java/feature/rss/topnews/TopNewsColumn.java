package feature.rss.topnews;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jtable.basic.ColumnedTableModel;
import jtable.basic.NonEditableColumn;

import jutils.StringUtils;

/**
 * class implements two tasks:
 * 1) presenting content
 * 2) loading in the background
 */
class TopNewsColumn extends NonEditableColumn{
	/**
	 * Static, so one renderer instance is shared by every column and table.
	 */
	private static final TableCellRenderer defaultRenderer = new TopNewsCellRenderer();
	/**
	 * we have no need in header
	 */
	public String getHeaderText() {
		return null;
	}
	public TableCellRenderer rendererFor(TopNewsModel model) {
		return defaultRenderer;
	}
	/**
	 * hook for tuning the cell, e.g. background
	 */
	public void prepareCell(TopNewsModel model, TopNewsRow value, Component cell, boolean hasFocus, boolean isSelected) {//empty
	}

	/**
	 * starts loading the content if not loaded yet; never returns a tooltip
	 */
	public String tooltipFor(TopNewsModel model, TopNewsRow value, MouseEvent evt) {
		if (value == null) {
			return null;
		}
		// Each tooltip query on a row that is not yet loaded starts another load, until
		// isContentLoaded turns true.
		if (!value.isContentLoaded()) {
			loadInBackground(model, value, evt);
		}
		return null;
	}
	/**
	 * load content of topic in the background
	 * @param model
	 * @param value
	 * @param evt
	 */
	private void loadInBackground(TopNewsModel model, TopNewsRow value, MouseEvent evt) {
		// The font is taken only when the event comes from a JTable; otherwise the task gets null.
		Object source = evt.getSource();
		Font font = null;
		if(source instanceof JTable){
			font = ((JTable) source).getFont();
		}
		StringUtils.runAsync(new ContentLoadTask(this, model, value, evt, font));
	}

	@Override
	public TableCellRenderer getCellRenderer(ColumnedTableModel model) {
		// Assumes a TopNewsModel; any other model throws ClassCastException.
		return rendererFor((TopNewsModel) model);
	}

	@Override
	public String getToolTipText(ColumnedTableModel model, Object value, MouseEvent evt) {
		return tooltipFor((TopNewsModel) model, (TopNewsRow) value, evt);
	}

	public void customizeRenderer(ColumnedTableModel model, Object value, Component cell, boolean hasFocus, boolean isSelected) {
		prepareCell((TopNewsModel) model, (TopNewsRow) value, cell, hasFocus, isSelected);
	}
	
}
