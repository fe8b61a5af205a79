package feature.spread.gui;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The second action of the spread panel's context menu.
 */
class ContextMenuAction extends TaggedAction {
	private final SpreadPanel panel;

	ContextMenuAction(SpreadPanel panel, ActionTag tag) {
		// The tag goes to TaggedAction. The panel is kept for getPanel.
		super(tag);
		this.panel = panel;
	}

	SpreadPanel getPanel() {
		return panel;
	}
}
