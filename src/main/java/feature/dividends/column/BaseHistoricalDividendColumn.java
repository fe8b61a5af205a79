package feature.dividends.column;

import feature.company.fundamentals.ui.HistoricalDividend;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jcolumn.sort.SortSpec;
import jcolumn.sort.SortableColumn;

import jtable.basic.ColumnedTableModel;
import jtable.basic.ShowableColumn;

import jutils.StringUtils;

/**
 * Read-only column over historical dividends; shows and sorts by the formatted value.
 */
public abstract class BaseHistoricalDividendColumn extends ShowableColumn implements SortableColumn {
	protected abstract String formatValue(HistoricalDividend dividend);

	/**
	 * Compares the formatted text, so the order is lexical: "10.00" sorts before "9.00".
	 * formatValue must not return null here, or compareTo throws.
	 */
	private final Comparator m_comparator = new Comparator() { public int compare( Object o1, Object o2) {
		if (o1 instanceof HistoricalDividend
		    && o2 instanceof HistoricalDividend) {
			return formatValue( (HistoricalDividend) o1).compareTo( formatValue( (HistoricalDividend) o2));
		}
		return -1;
	}};

	protected final HistoricalDividend asDividend(Object o) {
	    // Unlike the comparator, nothing is checked: any other row object throws
	    // ClassCastException.
	    return (HistoricalDividend)o;
	}

	public final boolean isRequired() {
		return true;
	}

	public final String getColumnTitle(ColumnedTableModel m) {
		return getHeaderText();
	}

	public final String getTooltipText(ColumnedTableModel model, Object o, MouseEvent evt) {
		String txt = formatValue( asDividend(o));
		// Empty or null text is turned into null in place of an empty tooltip.
		return StringUtils.isNotEmpty(txt) ? txt : null;
	}

	public final boolean isCellEditable(ColumnedTableModel m, Object o) {
		return false;
	}

    public void configureRenderer( ColumnedTableModel m, Object o, Component comp, boolean selected, boolean focus) {
        // The component given must be a JLabel, or the cast throws.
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
