package feature.rss.configure;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the window closes the dialog without saving.
 */
class ChartOrder extends WindowAdapter {

	final PatternEditDialog dialog;

	ChartOrder(PatternEditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Same path as the cancel action, so closing the window never saves.
		PatternEditDialog.invokeClose(dialog);
	}
}
