/*
 * Table column for the open/close flag of cross orders, listed in the order category and backed by
 * the CrossOpenClose enum attribute. Whether a row offers the value depends on the shared
 * CrossTypeColumn.swapped switch and on whether CrossContext reports cross orders as disabled.
 */
package jcolumn.cross;

import norrivio.attribs.CrossOpenClose;

import jcolumn.EnumColumn;
import jcolumn.ColumnCategory;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import trader.order.cross.CrossContext;

/** The open/close flag for cross orders.
 */
public class CrossOpenCloseColumn extends EnumColumn {
    private static final long serialVersionUID = 1L;

    public CrossOpenCloseColumn() {
        super(CrossOpenClose.INSTANCE, ColumnCategory.ORDER);

        m_title = Language.get("Cross_Opn_Cls");
        m_tooltip = Language.get("Cross_Open_Close_Tip");
    }

	/**
	 * With swapped false, a disabled cross context hides the attribute and otherwise the base
	 * column decides. With swapped true, the result is simply the disabled state.
	 */
	@Override
	public boolean hasAttribute(ColumnedTableModel model, Object row) {
		boolean v = CrossTypeColumn.swapped;
		boolean disabled = CrossContext.getInstance().isDisabled();
		if (!v) {
			if (disabled) {
				return false;
			}
			return super.hasAttribute( model, row);
		}
		return disabled;
	}
}
