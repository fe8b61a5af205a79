/*
 * Column that shows whether a dividend is regular or special, edited through a combo box holding
 * the two Tags labels. The combo and its editor are created once per column and reused for every
 * row, so configureEditorComponent reselects the current row's value each time editing starts.
 * Sorting uses the inherited comparator, which orders rows by these label texts.
 */
package feature.dividends.column;

import feature.dividends.Dividend;

import java.awt.Component;

import javax.swing.table.TableCellEditor;

import jtable.basic.ColumnedTableModel;
import jtable.basic.MiscCellEditor;

import veldaren.ComboBoxComponent;

import trader.common.tag.Tags;

public class DividendsTypeColumn extends AbstractDividendsColumn {
	private final static int typeColumnWidth = 50;

	private final ComboBoxComponent m_combo = new ComboBoxComponent();
	private final MiscCellEditor m_editor;

	public DividendsTypeColumn() {
		m_combo.addItem(Tags.TYPE_REGULAR.text());
		m_combo.addItem(Tags.TYPE_SPECIAL.text());

		m_editor = new MiscCellEditor( m_combo, false);
	}
	
	public String getHeaderText() {
		return Tags.TYPE.text();
	}
	
	public int getPreferredWidth() {
		return typeColumnWidth;
	}
	
	public TableCellEditor getCellEditor( ColumnedTableModel m, Object o) {
		return m_editor;
	}

	public void configureEditorComponent( ColumnedTableModel m, Object o, Component comp, boolean selected) {		
		m_combo.setSelectedItem( toComboItem(o));
	}
	
	private Object toComboItem(Object o) {
		// A value that is not a Dividend preselects the regular label.
		if ( !(o instanceof Dividend) ) {
			return Tags.TYPE_REGULAR.text();
		}
		Dividend t = (Dividend)o;
		return t.isSpecial() ? Tags.TYPE_SPECIAL.text() : Tags.TYPE_REGULAR.text();
	}

	public void setValueAt(ColumnedTableModel m, Object o, Object t) {
		// Rows that are not Dividends are ignored; for a Dividend, only text equal to the special
		// label marks it special, and any other value, including null, makes it regular.
		if ( !(o instanceof Dividend) ) {
			return;
		}
		
		((Dividend)o).setSpecial(
		    Tags.TYPE_SPECIAL.text().equals(t));
		
		fireCellUpdate(m, o);
	}
	
	protected String formatValue(Dividend dividend) {
        return dividend.isSpecial() ? Tags.TYPE_SPECIAL.text() : Tags.TYPE_REGULAR.text();
	}

	public void setValueFromText(Dividend dividend, String str) {
        dividend.setSpecial(
        	Tags.TYPE_SPECIAL.text().equals( str));
	}
}
