package feature.rss.configure;

import java.awt.event.ActionEvent;

import feature.rss.ProgressReporter;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * Checks all the loaded patterns (for developers); a failure is shown on the dialog.
 */
class LayoutContext extends TaggedAction {

	final PatternEditDialog dialog;

	LayoutContext(PatternEditDialog dialog, ActionTag tag) {
		super(tag);
		this.dialog = dialog;
	}

	@Override
	public void execute(ActionEvent e) {
		// Progress is dropped; only the end of the check reaches the dialog.
		ProgressReporter silent = (total, n, text) -> { };
		// The listener brings the result back to the event thread.
		new LinkValidator(PatternEditDialog.currentPatternsOf(dialog), silent).validateAsync(new ValidationListener(dialog));
	}
}
