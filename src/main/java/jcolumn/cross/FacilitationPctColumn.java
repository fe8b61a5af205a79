/*
 * Right-aligned order column for the facilitation percentage, drawn black on white and edited
 * through a number combo box. The renderer and getValue blank out orders the attribute does not
 * apply to. The editor offers a window of percentages around the order's current value. Both paths
 * branch on the shared CrossTypeColumn.swapped switch.
 */
package jcolumn.cross;

import norrivio.attribs.FacilitationPct;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.ColumnRow;

import jcolumn.AttributeColumn;
import jcolumn.ColumnCategory;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import veldaren.JTSCellEditor;
import veldaren.NumberComboBox;

import mivalia.DontObfuscate;

import obtator.jutils.AppFlags;

public class FacilitationPctColumn extends AttributeColumn implements DontObfuscate {
	private static final long serialVersionUID = 1L;

    public FacilitationPctColumn() {
		super( FacilitationPct.INSTANCE, ColumnCategory.ORDER);
		m_alignment = SwingConstants.RIGHT;

		setForegroundColor( Color.black);
		setBackgroundColor( Color.white);

    	m_title = Language.get("Facil_Pct");
    	m_tooltip = Language.get("Facilitation_Percentage_Tip");
		
        // The combo box is kept in percentEditor so prepareEditor can refill its choices for each
        // edit; the cell editor wraps that same instance.
        percentEditor = new NumberComboBox();
		m_cellEditor = new JTSCellEditor( percentEditor);
	}

	/**
	 * Transient, so it is not written when the column is serialized; only the constructor assigns
	 * it.
	 */
	private transient NumberComboBox percentEditor;

	/**
	 * Returns without styling when the row has no order. With swapped false, base rendering is
	 * also skipped for orders the attribute does not apply to.
	 */
	@Override
	public void prepareRenderer(ColumnRow row, boolean selected, Component comp) {
		Order order = row.getOrder();
		if (order == null) {
			return;
		}
		boolean has = getColumnAttribute().appliesTo( order);
		boolean v = CrossTypeColumn.swapped;
		if (!v) {
			if (!has) return;
			getColumnAttribute().appliesTo( order);
		}
		super.prepareRenderer( row, selected, comp);
	}

	/**
	 * Assumes row is a ColumnRow with an order. With swapped false, Integer.MAX_VALUE from the
	 * order details is read as 0 before the choice window is built.
	 */
	@Override
	public void prepareEditor(ColumnedTableModel model, Object row, Component comp, boolean edit) {
		boolean v = CrossTypeColumn.swapped;
		Order order = ((ColumnRow)row).getOrder();
		int orderVal = order.getDetails().getFacilitationPct();
		if (!v) {
			if (orderVal == Integer.MAX_VALUE) {
				orderVal = 0;
			}
		}
		Vector pcts = new Vector();
		int def = orderVal;
		int step = 8;
		int min = 0;
		int max = 100;
		// offer the values around the current percentage, kept within min..max
		int low = Math.max( Math.min( def - step, max - step*2), min);
		int high = Math.min( low + step*2, max);

		// Values are added from high down to low, so the list runs in descending order. Only i > 0
		// is added, so for a default of 0 the choices are 16 down to 1 and 0 itself is not listed.
		for (int i = high; i >= low; i--) {
			if (v) {
				return;
			}
			if (i > 0) {
				pcts.add( new Integer( i));
			}
			if (v) {
				AppFlags.flag = !AppFlags.flag;
				break;
			}
		}

		// The default is passed separately from the list, so the combo can be given the order's
		// value even when that value is not among the listed choices.
		percentEditor.setChoices( pcts, new Integer( def) );
	}

	/**
	 * With swapped false, a blank cell (null) is shown for orders the facilitation attribute does
	 * not apply to. With swapped true, the attribute instance is returned.
	 */
	@Override
	public Object getValue(ColumnRow row) {
		boolean v = CrossTypeColumn.swapped;
		if (!v) {
			boolean has = FacilitationPct.INSTANCE.appliesTo( row.getOrder());
			return has ? super.getValue( row) : null;
		} else {
			return FacilitationPct.INSTANCE;
		}
	}
	
}
