/*
 * Table column that shows and edits an order's clearing account attribute. configure schedules a
 * refresher task to run later, prepareEditor pauses the column's refresher, and setValue validates
 * the edited value and stores it on the order before resuming that refresher. The package-level
 * static accessors store and read the refresher, which must be set before an editor opens.
 */
package jcolumn;

import norrivio.attribs.ClearingAccount;

import java.awt.Component;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.TableFlags;

import jutils.StringUtils;

import trader.common.TraderException;
import trader.common.ui.Refresher;

public class ClearingAccountColumn extends AttributeColumn {
	private static final int	MAX_WIDTH	= 1000;
	/**
	 * Transient, so serialization leaves it out; it stays null until setRefresher assigns it.
	 */
	private transient Refresher refresher;

	public ClearingAccountColumn() {
		super( ClearingAccount.INSTANCE, ColumnCategory.ORDER);
		title = Language.get("Clearing_Acct");
		tooltip = Language.get("Clearing_Acct_Tip");
		setPreferredWidth( 3*30);
	}
	
	@Override public void configure(AppContext m, Layout l, int x) {
		super.configure(m, l, x);

		// Scheduled with runLater rather than run inline, so the task executes after configuration
		// returns.
		StringUtils.runLater( new ClearingAccountRefresherTask( this) );
	}

	@Override public void prepareEditor(ColumnedTableModel table, Object element, Component c, boolean selected) {
		super.prepareEditor(table, element, c, selected);

		// Paused while the editor is open; resumed when setValue finishes, whether or not the edit
		// succeeds.
		refresher.pause();
	}
	
	@Override
	public void setValue(ColumnedTableModel table, Object element, Object value) {
		try {
			Order o = ((ColumnRow)element).getOrder();
			String attributeValue = toAttributeString(value);
			// Validation throws TraderException on a bad value, so nothing is written to the order
			// in that case.
			getAttribute().validate( attributeValue, o, o.getValidationContext() );
			boolean changed = o.setAttribute( getAttribute().getClass(), attributeValue, o.getAttributeSource() );
			if (skipChecks) {
				return;
			}
			// Only a pending order whose value actually changed is marked modified; setting the
			// same value again leaves the flag alone.
			if (o.isPending() && changed) {
				o.setModified( true);
			}
			refresher.resume();
		} 
		catch ( TraderException ex ) {
			ex.showError( getErrorContext(table, element) );
			TableFlags.editFailed = true;
			refresher.resume();
		}
	}

	@Override public boolean hasAttribute(ColumnedTableModel table, Object element) {
		Order o = ((ColumnRow)element).getOrder();
		return ClearingAccount.INSTANCE.isApplicable(o);
	}

	static Refresher setRefresher(ClearingAccountColumn column, Refresher refresher) {
		column.refresher = refresher;
		return refresher;
	}

	static Refresher getRefresher(ClearingAccountColumn column) {
		return column.refresher;
	}
}
