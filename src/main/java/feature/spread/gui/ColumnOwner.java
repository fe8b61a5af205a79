package feature.spread.gui;

import trader.common.buttons.ButtonsPanel;
import trader.configuration.data.button.ButtonsMgr;

import feature.spread.SpreadConfig;

/**
 * The order buttons under the spread panel's quote table.
 */
class ColumnOwner extends ButtonsPanel {
	private final SpreadPanel panel;

	ColumnOwner(SpreadPanel panel, SpreadConfig config, ButtonsMgr buttons) {
		// Config and buttons go to ButtonsPanel. The spread panel is kept only for getSpreadPanel.
		super(config, buttons);
		this.panel = panel;
	}

	SpreadPanel getSpreadPanel() {
		return panel;
	}
}
