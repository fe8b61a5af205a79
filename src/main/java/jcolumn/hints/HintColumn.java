package jcolumn.hints;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.Column;
import jcolumn.NonEditableOrderColumn;
import jcolumn.ColumnCategory;

import jtable.basic.TextRenderer;
import jtable.basic.ColumnedTableModel;
import jtable.jtsrow.JtsRow;

/**
 * Base class for hint columns
 */
public abstract class HintColumn extends NonEditableOrderColumn {

	@Override
	public final boolean isSortable() {
		return false;
	}

	@Override
	public final boolean isFilterable(JtsRow group) {
		return false;
	}
	
	public void setIcon(Icon icon) {
		this.m_icon = icon;
	}
	
	/**
	 * All hint columns share column id 5600, the HINTS category and a width of 40.
	 */
	protected HintColumn(Icon icon, Column colorDonor) {
		super(5600, ColumnCategory.HINTS);
		this.m_icon = icon;
		this.m_colorDonor = colorDonor;
		m_width = 40;
	}

	/**
	 * return text renderer so we can set icon
	 */
	@Override
	public TableCellRenderer getRenderer(ColumnedTableModel table) {
		return TextRenderer.INSTANCE;
	}

	/**
	 * this is where we setup the color, and the icon to use for the row
	 */
	@Override
	public void prepareRenderer(ColumnedTableModel table, Object val, Component renderer, boolean isSel, boolean hasFocus) {
		// Coloring comes from the donor column so hint cells match the row's coloring.
		this.m_colorDonor.applyColoring(((ColumnRow)val), isSel, renderer);
		
		JLabel label = ((JLabel) renderer);
		// Icon is chosen per row; subclasses override getIcon to pick one per order or return
		// null.
		label.setIcon(getIcon(((ColumnRow)val).getOrder()));
	}

	protected Icon getIcon(Order order) {
		return m_icon;
	}

	/** Whether the hint applies to the row of the table; every row by default. */
	public boolean isEnabled(ColumnRow row, ColumnedTableModel table) {
		return true;
	}

	/** this is the cached icon for the column */
	private Icon m_icon;
	private final Column m_colorDonor;
	
	/**
	 * Shared by all hint columns; zero is normal checking, while nonzero skips null and state
	 * guards in the subclasses.
	 */
	public static int hintFlag;
}
