/*
 * Order-table column that shows and edits the user name attribute of a row's order. When the
 * context requires a user name and the destination control flags supply a nonempty set of names,
 * editing goes through a combo box built from that set; otherwise the inherited editor is used.
 * Saving a value first goes through the inherited setter. Then, when user names are tracked, a new
 * nonempty name on a live order is registered and the order is marked dirty if the name changed.
 * initColumn sets the header and tooltip and schedules a UserNameEditorTask for the column; the
 * static accessors set and read the column's OatsFlags dialog.
 */
package jcolumn;

import norrivio.attribs.UserName;

import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

import feature.destination.ControlFlags;
import feature.oats.dialog.OatsFlags;
import jalrotor.models.Account;
import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;
import trader.portfolio.TraderSettings;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.MiscCellEditor;
import jtable.basic.TableFlags;

import jutils.StringUtils;

import mivalia.DontObfuscate;

class UserNameColumn extends AttributeColumn implements DontObfuscate {
	private transient OatsFlags editorDialog;
	private transient JComboBox comboBox;
	private transient TableCellEditor cellEditor;
	
	/**
	 * Supplies the set of allowed user names that getCellEditor offers.
	 */
	private static ControlFlags getDestination() {
	    return context().destinations().controlFlags();  
	}
	
	@Override public boolean isRequired() {
	    return context().isUserNameRequired();
	}

	/**
	 * Stores dlg on the column and returns it; setValue refreshes this dialog after an edit once a
	 * cell editor has been built.
	 */
	static OatsFlags setEditorDialog(UserNameColumn col, OatsFlags dlg) {
		col.editorDialog = dlg;
		return col.editorDialog;
	}

	static OatsFlags getEditorDialog(UserNameColumn col) {
		return col.editorDialog;
	}

	UserNameColumn() {
		super(UserName.KEY, ColumnCategory.ORDER);
		m_width = 40;
		m_alignment = SwingConstants.LEFT;
	}

    @Override
    public void initColumn(AppContext appContext, Layout layout, int index) {
        super.initColumn(appContext, layout, index);
        m_header = Language.get("User_Name");
        m_tooltip = Language.get("Column_Tip_46");
        StringUtils.schedule( new UserNameEditorTask( this));
    }

	@Override
	public TableCellEditor getCellEditor(ColumnedTableModel model, Object regData) {
		Set destinationOptions = getDestination().userNames();
		// A null or empty name set, or a context that does not require names, gives the plain
		// inherited editor.
		if (!context().isUserNameRequired() || destinationOptions == null || destinationOptions.isEmpty()) {
			return super.getCellEditor(model, regData);
		}

		// Built once on the first call and reused, so the options are copied from the name set
		// only at that time.
		if( comboBox == null) {
    		comboBox = new JComboBox( destinationOptions.toArray());
    		cellEditor = new MiscCellEditor( comboBox, false);
		}
		
		// The shared editor is preselected with this row's current value each time it is handed
		// out.
		comboBox.setSelectedItem(getValue((ColumnRow) regData));

		return cellEditor;
	}

	
	@Override
	public void setValue( ColumnedTableModel model, Object regData, Object value) {
		final Order order = ((ColumnRow) regData).getOrder();
		// Read before super.setValue so the final comparison sees the name from before the edit;
		// null when the row has no order or no attributes.
		final String oldUserName = order == null || order.getAttributes() == null ? null : order.getAttributes().getUserName();
		
		super.setValue(model, regData, value);
		
		// No refresh while TableFlags.updating is set.
		if( !TableFlags.updating && cellEditor != null) {
			editorDialog.refresh();
		}
		if( context().isUserNameTracked()) {
			Order mkt2 = order;
			if (mkt2 == null) {
				return;
			}
			final String newUserName = toText( value);
			if( StringUtils.isNotEmpty( newUserName)) {
				// trader has entered user name
				
				if( TraderSettings.isLive(order.getMode())) {
					// register a user name that is not known yet
					if( !context().userNameRegistry().contains( newUserName)) {
					    // Registered with no account, and only for live orders.
					    context().userNameRegistry().add( newUserName, (Account) null);
					}
				}
			}
			// For example, a change from "abc" to "abd" marks the order dirty, while entering the
			// same name again leaves it untouched.
			if( !StringUtils.areEqual( oldUserName, newUserName)) {
				order.getChangeTracker().markDirty();
			}
		}
	}

	@Override
	public boolean hasAttribute(ColumnedTableModel model, Object regData) {
		ColumnRow rd = ((ColumnRow) regData);
		// Rows without an order never count as having the attribute.
		return rd.getOrder() != null && getAttribute().isSetOn( rd.getOrder() );
	}
}
