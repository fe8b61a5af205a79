package jalrorio;

import java.util.ArrayList;
import java.util.Collection;

import jfix.FixOrderState;

import jclient.Order;

import norrivio.Attribute;

/**
 * A combo order leg table of one order, shown in a list: its columns are found by name, its
 * editors can be stopped, and it hands back the order's attribute values.
 */
public class ListRow extends OrderEntryTableModel {

	protected ListRow(trader.order.entry.OrderEntry orderEntry, Order client, ColumnFlags flags) {
		super(orderEntry, client, flags);
	}

	/** The column flags of the order's table; see buildFlags. */
	public static ColumnFlags buildCells(boolean multiLeg, Order c, int tlsBase, boolean orderEntry) {
		return buildFlags(multiLeg, c, tlsBase, orderEntry);
	}

	/** The legs may be edited while the order is not frozen. */
	public boolean canEdit() {
		// A frozen order's legs are read only.
		return !getClient().isFrozen();
	}

	/** The order may be submitted while it is new. */
	public boolean canSubmit() {
		// Only an order still in the NEW state may be submitted.
		return getClient().getState() == FixOrderState.NEW;
	}

	/** Whether the table may sort its rows. */
	public boolean isSortable() {
		return true;
	}

	/** Whether the table highlights the selected row. */
	public boolean isHighlighted() {
		return true;
	}

	/** Told when the table's selection leaves the row. */
	public void onDeselect() {
	}

	/** Stops any price, volatility or clearing edit in progress, keeping the typed value. */
	public void stopEditing() {
		// Each editor is stopped in turn; a refusal from one does not keep the others running.
		getPriceEditor().stopCellEditing();
		getVolatilityEditor().stopCellEditing();
		getClearingEditor().stopCellEditing();
	}

	/** The order's attributes as they stand after the edits. */
	public Collection<Attribute> getValues() {
		// An order with no attributes gives an empty list.
		if (getClient().getAttributes() == null)
			return new ArrayList<Attribute>();
		// A copy is returned, so changes to the list do not reach the order's attributes.
		return new ArrayList<Attribute>(getClient().getAttributes().values());
	}
}
