package feature.blotter;

/**
 * The orders page of a blotter: the panel of the orders that belong to its tickets.
 */
class BlotterOrdersView {
	private final BlotterOrdersPanel panel;

	BlotterOrdersView(BlotterOrdersPanel panel) {
		this.panel = panel;
	}

	static BlotterOrdersPanel getPanel(BlotterOrdersView view) {
		return view.panel;
	}
}
