/*
 * Action listener on the trading-lock checkbox. Unlocking applies at once, while locking first
 * asks for confirmation in the panel's window. If confirmed, the manager receives the new state
 * with true as the second argument. If declined, the checkbox is unticked again and the manager is
 * left unchanged.
 */
package trader.common.buttons;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pelbetec.selection.WindowFinder;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

class TradingToggleListener implements ActionListener {
	final ButtonsPanel panel;

	TradingToggleListener(ButtonsPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event) {
		Window window = WindowFinder.getWindow(this.panel);
		if (!ButtonsPanel.getTradingCheckboxOf(this.panel)
						.isSelected()
				|| StringUtils
						.confirm((Component) window, ActionTags.TRADING_LOCK_CONFIRM
								.getText())) {
			ButtonsPanel.getMgrOf(this.panel).setTradingLocked(
					ButtonsPanel.getTradingCheckboxOf(this.panel)
							.isSelected(), true);
		} else {
			ButtonsPanel.getTradingCheckboxOf(this.panel)
					.setSelected(false);
		}
	}
}
