/*
 * A single shared cell renderer for dividend columns, reached through INSTANCE. After the base
 * TextRenderer prepares the cell, an unselected cell gets editable or read-only colours from
 * DefaultColorsFactory depending on the table's isCellEditable. A selected cell keeps the colours
 * set by the base call.
 */
package feature.dividends.column;

import java.awt.Component;

import javax.swing.JTable;

import jtable.basic.TextRenderer;

import veldaren.plaf.DefaultColorsFactory;

public class DividendsRenderer extends TextRenderer {

	public final static DividendsRenderer INSTANCE = new DividendsRenderer();

	public Component getTableCellRendererComponent(JTable table,
									 Object value,
									 boolean isSelected,
									 boolean hasFocus,
									 int row,
									 int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        if ( !isSelected) {
        	if ( table.isCellEditable( row, column) ) {
                setForeground(DefaultColorsFactory.getInstance().getEditableForeground());
        	    setBackground(
        	        DefaultColorsFactory.getInstance().getEditableBackground());
        	} else {
        	    setForeground(DefaultColorsFactory.getInstance().getReadOnlyForeground());
        	    setBackground(DefaultColorsFactory.getInstance().getReadOnlyBackground());
        	}
        }
        // Text selection should use the defaults
		
		return this;
	}
}
