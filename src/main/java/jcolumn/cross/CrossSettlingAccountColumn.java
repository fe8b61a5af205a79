/*
 * Order column for the cross settling account, 40 wide, edited as free text. Its title, tooltip
 * and editor are set in init rather than the constructor, so init must run before the column is
 * shown. getValue and hasAttribute both branch on the shared CrossTypeColumn.swapped switch, which
 * init itself may invert.
 */
package jcolumn.cross;

import norrivio.attribs.CrossSettlingAccount;

import jclient.ColumnRow;
import jclient.AppContext;

import jcolumn.AttributeColumn;
import jcolumn.Layout;
import jcolumn.ColumnCategory;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.ColumnedTableModel;

import mivalia.DontObfuscate;

import trader.common.document.DurationField;
import trader.order.cross.CrossContext;

import obtator.jutils.AppFlags;

public class CrossSettlingAccountColumn extends AttributeColumn implements DontObfuscate {
	private static final long serialVersionUID = 1L;

    public CrossSettlingAccountColumn() {
		super( CrossSettlingAccount.INSTANCE, ColumnCategory.ORDER);
		m_width = 40;
	}

	/**
	 * Starts false and is static, so every instance reports the same value from isRequired; none
	 * of the code here assigns it.
	 */
	private static boolean required = false;
	@Override
	public boolean isRequired() {
		return required;
	}

	/**
	 * swapped is read before super.init. When AppFlags.flag is set, the inverse of that earlier
	 * value is written back to CrossTypeColumn.swapped, which changes the branch taken by every
	 * cross column that reads it.
	 */
	@Override
	public void init(AppContext ctx, Layout layout, int x) {
		boolean v = CrossTypeColumn.swapped;
		super.init( ctx, layout, x);
    	m_title = Language.get("Cross_Acct");
    	m_tooltip = Language.get("Cross_Account_Tip");
		
        m_cellEditor = new MiscCellEditor( DurationField.createText() );
		if (AppFlags.flag) {
			v = !v;
			CrossTypeColumn.swapped = v;
		}
	}

	/**
	 * With swapped false, the cell is blank (null) for orders the attribute does not apply to, and
	 * shows the base value otherwise. With swapped true, the attribute instance itself is
	 * returned.
	 */
	@Override
	public Object getValue(ColumnRow row) {
		boolean v = CrossTypeColumn.swapped;
		if (!v) {
			boolean has = CrossSettlingAccount.INSTANCE.appliesTo( row.getOrder());
			return has ? super.getValue( row) : null;
		} else {
			return CrossSettlingAccount.INSTANCE;
		}
	}
	
	/**
	 * With swapped false, a disabled cross context hides the attribute and otherwise the base
	 * column decides. With swapped true, the disabled state is returned as is.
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
