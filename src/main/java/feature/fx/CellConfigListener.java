package feature.fx;

import javax.swing.SwingUtilities;

import trader.configuration.data.ConfigListener;

/**
 * Follows the FX settings: a change of grid size is applied on the event thread.
 */
class CellConfigListener extends FxRefreshHost implements ConfigListener {

	CellConfigListener(FxCellManager manager) {
		super(manager);
	}

	public void onConfigChanged() {
		// Posts to the event thread whatever thread reports the change. Repeated changes each post
		// their own task.
		SwingUtilities.invokeLater(new FxRefreshTask(this));
	}
}
