package jalrorio;

import javax.swing.SwingUtilities;

import feature.clearing.AllocationListener;
import feature.clearing.ClearingAware;
import feature.clearing.ClearingContext;
import feature.clearing.profiles.ClearingSelection;

import jalrotor.def.AccountSpec;

import jclient.BaseRecord;
import jclient.ChangeListener2;
import jclient.DataUpdate;

import norrivio.attribs.Clearing;

/**
 * One leg's cell of a combo order leg table: it shows the leg's row anew when the leg's market
 * data changes, and holds the clearing chosen for the leg.
 */
class OrderListener implements ChangeListener2, ClearingAware, ClearingContext, AllocationListener {

	private final OrderEntryTableModel model;
	private final int index;
	/** Told as well when a clearing is chosen for the leg; may be null. */
	private final AllocationListener handler;

	OrderListener(OrderEntryTableModel model, int index, AllocationListener handler) {
		this.model = model;
		this.index = index;
		this.handler = handler;
	}

	int getIndex() {
		return index;
	}

	/** The leg's clearing: its own selection, else that of the order entry. */
	public Clearing getClearing() {
		ClearingSelection[] profiles = OrderEntryTableModel.profilesOf(model);
		// An index past the profiles falls back to the order entry's clearing, as does EMPTY.
		ClearingSelection selection = index < profiles.length ? profiles[index] : null;
		if (selection == null || selection == ClearingSelection.EMPTY) {
			trader.order.entry.OrderEntry entry = OrderEntryTableModel.orderEntryOf(model);
			// Without an order entry the leg has Clearing.NONE.
			return entry != null ? entry.getClearingInfo().getClearing() : Clearing.NONE;
		}
		return selection.getClearing();
	}

	public AccountSpec getAccountSpec() {
		trader.order.entry.OrderEntry entry = OrderEntryTableModel.orderEntryOf(model);
		// Without an order entry the allocation is AccountSpec.DEFAULT.
		return entry != null ? entry.getClearingInfo().getAllocation() : AccountSpec.DEFAULT;
	}

	public AllocationListener getListener() {
		return this;
	}

	/** A clearing was chosen for the leg: the leg keeps it, and the order entry follows the legs. */
	@Override
	public void selectionChanged(Clearing clearing, String source, AccountSpec spec, String preference,
			String label, boolean displayOnly) {
		ClearingSelection[] profiles = OrderEntryTableModel.profilesOf(model);
		// Stored only while the index is within the profiles; a null spec stores a null name.
		if (index < profiles.length)
			profiles[index] = new ClearingSelection(clearing, spec != null ? spec.getName() : null);
		String[] labels = OrderEntryTableModel.labelsOf(model);
		if (labels != null && index < labels.length)
			labels[index] = label;
		// The handler is told before the model applies the legs' clearings and the row is redrawn.
		if (handler != null)
			handler.applyClearing(clearing, source, spec, preference, label, displayOnly);
		OrderEntryTableModel.applyClearingOf(model);
		refresh();
	}

	public void recordChanged(BaseRecord record) {
		refresh();
	}

	public void onUpdate(DataUpdate update) {
		refresh();
	}

	/** Shows the leg's row anew, on the event thread. */
	private void refresh() {
		// Updates may come off the event thread; the row count is checked when the task runs, as
		// rows may have gone by then.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (index < model.getRowCount())
					model.fireTableRowsUpdated(index, index);
			}
		});
	}
}
