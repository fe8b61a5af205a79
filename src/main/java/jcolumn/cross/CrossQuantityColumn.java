/*
 * Right-aligned order column for the cross quantity attribute, edited through a numeric field of
 * width 10. A row shows the attribute according to the base column's check, the shared
 * CrossTypeColumn.swapped switch and the cross context's disabled state.
 */
package jcolumn.cross;

import norrivio.attribs.CrossQuantity;

import javax.swing.SwingConstants;

import jcolumn.AttributeColumn;
import jcolumn.ColumnCategory;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.ColumnedTableModel;

import mivalia.DontObfuscate;

import trader.common.document.DurationField;
import trader.order.cross.CrossContext;

public class CrossQuantityColumn extends AttributeColumn implements DontObfuscate {
	private static final long serialVersionUID = 1L;

    public CrossQuantityColumn() {
		super( CrossQuantity.INSTANCE, ColumnCategory.ORDER);
		m_alignment = SwingConstants.RIGHT;

    	m_title = Language.get("Cross_Qty");
    	m_tooltip = Language.get("Cross_Quantity_Tip");
		
        m_cellEditor = new MiscCellEditor( DurationField.createNumeric( 10, false) );
	}

	/**
	 * The base check runs first in both branches. With swapped false, the result is true only when
	 * the base check holds and cross orders are not disabled. With swapped true, the base result
	 * is returned unchanged and the cross context is ignored.
	 */
	@Override
	public boolean hasAttribute(ColumnedTableModel model, Object row) {
		boolean v = CrossTypeColumn.swapped;
		boolean has = super.hasAttribute( model, row);
		if (!v) {
			if (!has) {
				return false;
			}
			return !CrossContext.getInstance().isDisabled();
		}
		return has;
	}
}
