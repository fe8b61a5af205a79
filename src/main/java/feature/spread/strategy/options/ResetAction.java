package feature.spread.strategy.options;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The Reset button of the option filters: clears what is selected in them.
 */
class ResetAction extends TaggedAction {
	final OptionFiltersPanel owner;

	ResetAction( OptionFiltersPanel owner, ActionTag tag) {
		super( tag);
		this.owner = owner;
	}

	@Override
	public void execute( ActionEvent e) {
		// The panel does the work, so the action holds no state beyond its owner.
		OptionFiltersPanel.runReset( owner);
	}
}
