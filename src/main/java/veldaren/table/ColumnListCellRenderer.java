/*
 * Draws the entries of a combo popup list. A ColumnMapping is shown as its value on the left and
 * its key in a label on the right, inside one container that ListComboPopup.getContainer(cellHost)
 * hands out for every cell. Any other value falls through to the plain parent rendering. Because
 * that single container is refilled for each cell, every call rebuilds its children, background
 * and border before returning it.
 */
package veldaren.table;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JList;

import jcolumn.model.ColumnMapping;
import jcolumn.model.SectionMapping;

import veldaren.FixedListCellRenderer;
import veldaren.border.SideLineBorder;

/**
 * List renderer that shows the value of a mapping together with its key.
 */

class ColumnListCellRenderer extends FixedListCellRenderer {
	
	final ListComboPopup cellHost;
	
	ColumnListCellRenderer(ListComboPopup cellHost) {
		super();
		this.cellHost = cellHost;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		
		do {
			
			if (!(value instanceof ColumnMapping)) {
				return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			}
			
			ColumnMapping columnMap = (ColumnMapping) value;
			
			Component c = super.getListCellRendererComponent(list, columnMap.getValue(), index, isSelected, cellHasFocus);
			
			// The same container serves every row, so the previous cell's children are cleared
			// first; otherwise components would pile up on each call.
			ListComboPopup.getContainer(cellHost).removeAll();
			
			// The value is shown on the left, the key label on the right:
			ListComboPopup.getContainer(cellHost).getKeyLabel().setText(columnMap.getKey());
			ListComboPopup.getContainer(cellHost).setValueComponent(c);
			
			ListComboPopup.getContainer(cellHost).add(ListComboPopup.getContainer(cellHost).getKeyPanel(), BorderLayout.EAST);
			ListComboPopup.getContainer(cellHost).add(c, BorderLayout.WEST);
			
			// Copying the value component's background lets the selection color extend under the
			// key label as well.
			ListComboPopup.getContainer(cellHost).setBackground(c.getBackground());
			
			// The last row never gets a border: with 5 entries, only indices 0 to 3 can receive
			// one.
			if (index < list.getModel().getSize() - 1) {
				
				boolean cellRect;
				
				if (value instanceof SectionMapping) {
					
					cellRect = ((SectionMapping) value).endsSection();
					
				} else {
					cellRect = columnMap instanceof SectionMapping;
				}
				
				// A section mapping whose endsSection() is true gets a side line in the foreground
				// color. Every other row resets the border to null, because the shared container
				// would otherwise keep the previous row's border.
				if (cellRect) {
					ListComboPopup.getContainer(cellHost).setBorder(
							new SideLineBorder(c.getForeground(),
									1,
									false,
									false,
									false,
									true));
				} else {
					ListComboPopup.getContainer(cellHost).setBorder(null);
				}
				
			} else {
				ListComboPopup.getContainer(cellHost).setBorder(null);
			}
			
			return ListComboPopup.getContainer(cellHost);
			
		} while (false);
	}
}
