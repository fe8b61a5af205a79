package feature.spread.strategy.options;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The Update button of the option filters: rebuilds the spread with the filters as selected.
 */
class UpdateAction extends TaggedAction {
	final OptionFiltersPanel owner;

	UpdateAction( OptionFiltersPanel owner, ActionTag tag) {
		super( tag);
		this.owner = owner;
	}

	@Override
	public void execute( ActionEvent e) {
		// The panel does the work, so the action holds no state beyond its owner.
		OptionFiltersPanel.runUpdate( owner);
	}
}
