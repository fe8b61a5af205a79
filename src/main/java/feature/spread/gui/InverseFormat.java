package feature.spread.gui;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The first action of the spread panel's context menu.
 */
class InverseFormat extends TaggedAction {
	private final SpreadPanel panel;

	InverseFormat(SpreadPanel panel, ActionTag tag) {
		// The tag goes to TaggedAction. The panel is kept for getPanel.
		super(tag);
		this.panel = panel;
	}

	SpreadPanel getPanel() {
		return panel;
	}
}
