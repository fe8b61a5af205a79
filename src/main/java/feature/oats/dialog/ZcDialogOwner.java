package feature.oats.dialog;

import javax.swing.JComponent;

/**
 * A report list of an OATS dialog whose selected item a double click opens through the
 * controller.
 */
class ZcDialogOwner {
	private final SelectionController controller;

	ZcDialogOwner(JComponent list, SelectionController controller) {
		this.controller = controller;
		// The adapter holds this owner and reaches the controller through the static accessor.
		list.addMouseListener(new ZcDoubleClickAdapter(this));
	}

	/**
	 * Static accessor that lets the adapter read the private controller.
	 */
	static SelectionController getController(ZcDialogOwner owner) {
		return owner.controller;
	}
}
