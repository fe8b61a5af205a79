/*
 * Offers the panel's setup labels as choices and applies the picked one to the NewswirePanel.
 */
package feature.rss.newswire;

import jutils.ArString;

// selection handler
class NewswireSelectionAction extends SelectionAction
{
	final NewswirePanel panel;

	NewswireSelectionAction( NewswirePanel panel, String name )
	{
		super(name);
		this.panel = panel;
	}

	// labels from the panel's setup
	@Override
	protected ArString getLabels() {
		return NewswirePanel.getSetupBindings(panel).getLabelStrings();
	}

	// applies the chosen entry
	@Override
	protected void applyChoice() {
		// When trySelect returns true, the choice counts as handled; otherwise applySelection
		// applies it directly.
		if (trySelect(panel, NewswirePanel.getSetupBindings(panel).getSelectedContracts(), getChoice())) {
			return;
		}
		NewswirePanel.applySelection( panel, getChoice() );
	}
}
