/*
 * Renders the cross-order link column: the cell text becomes a slash marker that SlashLabelUI
 * paints as a line and small square instead of text.
 */
package feature.blotter;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import jclient.ColumnRow;
import jclient.Order;

import jtable.basic.TextRenderer;
import jtable.row.AbstractTableRow;

public class CrossOrderLinkRenderer extends TextRenderer {

    private static final String SLASH = "/";
    private static final String BACKSLASH = "\\";

	/**
	 * Shared single instance; the private constructor installs SlashLabelUI.
	 */
	public static final CrossOrderLinkRenderer INSTANCE = new CrossOrderLinkRenderer();

	private CrossOrderLinkRenderer() {
		setUI(new SlashLabelUI(null));
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowModelIndex, int columnModelIndex) {
		ColumnRow row = ((AbstractTableRow) table.getModel()).getRow(rowModelIndex);
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowModelIndex, columnModelIndex);
        Order eo = row.getOrder();
        // Rows without an order keep the text set by the inherited renderer.
        if (eo == null) {
            return c;
        }
        String linkRef = eo.getAttributes().getCrossOrderLink();
        ((JLabel) c).setText(linkRef == null ? "" : eo.isCrossChild() ? BACKSLASH : SLASH);
		return c;
	}
}
