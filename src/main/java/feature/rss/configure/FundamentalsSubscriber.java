package feature.rss.configure;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * Confirms the edited pattern: checks it and saves it when the check passes.
 */
class FundamentalsSubscriber extends TaggedAction {

	final PatternEditDialog dialog;

	FundamentalsSubscriber(PatternEditDialog dialog, ActionTag tag) {
		super(tag);
		this.dialog = dialog;
	}

	@Override
	public void execute(ActionEvent e) {
		// The dialog does the check and the save; this action only forwards.
		PatternEditDialog.invokeOk(this.dialog);
	}
}
