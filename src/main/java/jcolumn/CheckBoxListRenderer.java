/*
 * Renders each list entry, which must be a ColumnEntry, as a check box showing the entry's header
 * text and ticked when the entry is shown. The single shared instance is reused for every cell, so
 * each call resets colours, text, font, tick and enabled state left over from the previous cell.
 */
package jcolumn;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import jtable.basic.ColumnEntry;

@SuppressWarnings("serial")
public class CheckBoxListRenderer extends JCheckBox implements ListCellRenderer {
	public static final CheckBoxListRenderer instance = new CheckBoxListRenderer();

	protected CheckBoxListRenderer() {
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
			boolean hasFocus) {
		ColumnEntry entry = (ColumnEntry) value;
		if (selected) {
			setForeground(list.getSelectionForeground());
			setBackground(list.getSelectionBackground());
		} else {
			setForeground(list.getForeground());
			setBackground(list.getBackground());
		}

		setText(entry.getHeaderText());
		Font f = list.getFont();
		// Required entries get bold text and a disabled box, so they stay visible but cannot be
		// unticked.
		if (entry.isRequired())
			setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
		else
			setFont(new Font(f.getName(), Font.PLAIN, f.getSize()));

		setSelected(entry.shown());
		setEnabled(!entry.isRequired());

		return this;
	}
}
