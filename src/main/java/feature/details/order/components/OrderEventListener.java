/*
 * Order event listener that dispatches to its rows panel. Type 7 rebuilds it, type 6 refreshes the
 * selection and type 9 refreshes fonts.
 */
package feature.details.order.components;

import feature.details.order.InverseFormat;
import feature.details.order.TickBase;

class OrderEventListener implements InverseFormat {

	final OrderRowsPanel wizard;

	OrderEventListener(OrderRowsPanel orderRowsPanel) {
		this.wizard = orderRowsPanel;
	}

	@Override
	public void onOrderEvent(TickBase event) {
		// At most one branch runs per event, and any other type does nothing.
		if (7 == event.getType()) {
			OrderRowsPanel.rebuild(this.wizard);
		} else {
			if (6 == event.getType()) {
				OrderRowsPanel.refreshSelection(this.wizard);
			} else {
				if (9 == event.getType()) {
					OrderRowsPanel.refreshFonts(this.wizard);
				}
			}
		}
	}
}
