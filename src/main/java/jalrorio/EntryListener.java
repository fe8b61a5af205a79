package jalrorio;

import feature.clearing.AllocationListener;
import feature.clearing.ClearingAware;

import norrivio.attribs.Clearing;

/**
 * The clearing combo box of a combo order leg table shows and sets the clearing of the most
 * recently selected leg.
 */
class EntryListener implements ClearingAware {

	private final OrderEntryTableModel model;

	EntryListener(OrderEntryTableModel model) {
		this.model = model;
	}

	public Clearing getClearing() {
		OrderListener cell = OrderEntryTableModel.selectedCellOf(model);
		// With no leg selected the combo shows Clearing.NONE.
		return cell != null ? cell.getClearing() : Clearing.NONE;
	}

	public AllocationListener getListener() {
		// Null when no leg is selected.
		return OrderEntryTableModel.selectedCellOf(model);
	}
}
