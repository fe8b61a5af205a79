package jcolumn.cross;

import norrivio.attribs.CrossOptionAccount;

import java.awt.Component;

import jclient.Order;
import jclient.ColumnRow;

import jcolumn.EnumColumn;
import jcolumn.ColumnCategory;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import trader.common.ComboBoxHelper;
import trader.order.cross.CrossContext;

/** The option account for cross orders.
 */
public class CrossOptionAccountColumn extends EnumColumn {
    private static final long serialVersionUID = 1L;

    public CrossOptionAccountColumn() {
        super(CrossOptionAccount.INSTANCE, ColumnCategory.ORDER);
        m_title = Language.get("Cross_Opt_Acct");
        m_tooltip = Language.get("Cross_Option_Account_Tip");
    }

    /**
     * Assumes row is a ColumnRow. The combo choices must be filled before update so the order's
     * current value can be picked from among them.
     */
    @Override
    public void prepareEditor(ColumnedTableModel model, Object row, Component comp, boolean edit) {
        Order order = ((ColumnRow)row).getOrder();

		// fill the editor's choices, then let it take the order's value
		((CrossOptionAccount)getAttribute().getEnumAttribute()).populateBox( (javax.swing.JComboBox) comp, ComboBoxHelper.defaultCharList() );
		getAttribute().update( order);
    }
    
	/**
	 * With swapped false, a disabled cross context hides the column and otherwise the base class
	 * decides. With swapped true, only the disabled state counts.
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
