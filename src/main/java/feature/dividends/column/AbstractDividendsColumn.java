/*
 * Base for the dividend table's columns: each subclass supplies formatValue, which turns a
 * Dividend into display text, and setValueFromText, which parses text back into it. Rendering,
 * tooltips and the default sort all go through formatValue, so a column that formats correctly
 * also displays and sorts. Whether a cell can be edited comes from the DividendsTable model, and
 * every cell is drawn by the shared DividendsRenderer. The amount and date columns read
 * m_validator when a cell is edited, so setValidator must be called before the first edit in those
 * columns.
 */
package feature.dividends.column;

import feature.dividends.Dividend;
import feature.dividends.DividendsTable;
import feature.dividends.DividendsValidator;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jcolumn.sort.SortSpec;
import jcolumn.sort.SortableColumn;

import jtable.basic.ColumnedTableModel;
import jtable.basic.ShowableColumn;

import jutils.StringUtils;

public abstract class AbstractDividendsColumn extends ShowableColumn implements SortableColumn {
	protected abstract String formatValue(Dividend dividend);
	public abstract void setValueFromText(Dividend dividend, String str) throws ParseException;
	
	/**
	 * The default sort compares the formatted text, so the order follows the characters rather
	 * than the underlying value: "10" sorts before "9".
	 */
	private final Comparator m_comparator = new Comparator() { public int compare( Object o1, Object o2) {
		if (o1 instanceof Dividend 
		    && o2 instanceof Dividend) {
			Dividend d1 = (Dividend) o1;
			Dividend d2 = (Dividend) o2;
			String s1 = formatValue( d1); 
			String s2 = formatValue( d2); 
			return s1.compareTo( s2);
		}
		return -1;
	}};
	
	public void setValidator(DividendsValidator validator) {
		m_validator = validator;
	}
	
	protected DividendsValidator m_validator;
	
	protected final DividendsTable asDividendsModel(ColumnedTableModel m) {
	    return (DividendsTable)m;
	}

	protected final Dividend asDividend(Object o) {
	    return (Dividend)o;
	}

    protected final void fireCellUpdate(ColumnedTableModel m, Object o) {
        // indexOf gives -1 when the dividend or this column is not in the model, and the range
        // check below then skips the update event.
        int row = m.getRows().indexOf( o);
        int col = m.getColumns().indexOf( this);
        if (row >= 0 
            && row < m.getRows().size() 
            && col >= 0 
            && col <= m.getColumnCount()) {
            m.fireTableCellUpdated(row, col);
        }
    }

    
	public final boolean isRequired() {
		return true;
	}

	public final String getColumnTitle(ColumnedTableModel m) {
		return getHeaderText();
	}

	public final String getTooltipText(ColumnedTableModel model, Object o, MouseEvent evt) {
		// Empty text becomes null, so no tooltip is shown for a blank cell.
		String txt = formatValue( asDividend(o));
		return StringUtils.isNotEmpty(txt) ? txt : null;
	}

	public final boolean isCellEditable(ColumnedTableModel m, Object o) {
		return asDividendsModel(m).isEditable();
	}

    public void configureRenderer( ColumnedTableModel m, Object o, Component comp, boolean selected, boolean focus) {
        JLabel lbl = (JLabel)comp;
        lbl.setHorizontalAlignment( SwingConstants.RIGHT);
        lbl.setText( formatValue( asDividend(o)));
    }

	public final TableCellRenderer getCellRenderer( ColumnedTableModel m) {
		return DividendsRenderer.INSTANCE;
	}
	
	public Comparator getComparator( SortSpec spec) {
		return m_comparator;
	}	

}
