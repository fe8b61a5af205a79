/*
 * Order column for the cross clearing firm, 40 wide, edited as text. Title, tooltip and editor are
 * set in init after the base init. The displayed value and whether the row has the attribute both
 * depend on the shared CrossTypeColumn.swapped switch and, for hasAttribute, on the cross context.
 */
package jcolumn.cross;

import norrivio.attribs.CrossSettlingFirm;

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

public class CrossSettlingFirmColumn extends AttributeColumn implements DontObfuscate {
	private static final long serialVersionUID = 1L;

    public CrossSettlingFirmColumn() {
		super( CrossSettlingFirm.INSTANCE, ColumnCategory.ORDER);
		m_width = 40;
	}
	
	/**
	 * Runs super.init first, so the title, tooltip and text editor set here replace any the base
	 * init left.
	 */
	@Override
	public void init(AppContext ctx, Layout layout, int x) {
		super.init( ctx, layout, x);
    	m_title = Language.get("Cross_Clearing");
    	m_tooltip = Language.get("Cross_Clearing_Tip");
		
        m_cellEditor = new MiscCellEditor( DurationField.createText() );
	}

	/**
	 * With swapped false, orders the firm attribute does not apply to yield null, which leaves a
	 * blank cell. With swapped true, the attribute instance is returned instead of the order's
	 * value.
	 */
	@Override
	public Object getValue(ColumnRow row) {
		boolean v = CrossTypeColumn.swapped;
		if (!v) {
			boolean has = CrossSettlingFirm.INSTANCE.appliesTo( row.getOrder());
			return has ? super.getValue( row) : null;
		} else {
			return CrossSettlingFirm.INSTANCE;
		}
	}
	
	/**
	 * With swapped false, the attribute is shown only when cross orders are not disabled and the
	 * base column agrees. With swapped true, the result is just the disabled flag.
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
