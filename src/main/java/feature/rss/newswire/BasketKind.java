package feature.rss.newswire;

import java.awt.event.ActionEvent;

import trader.action.ConfigureAction;
import trader.common.tag.ActionTags;

/** The window toolbar action of a newswire: opens the page's news configuration. */
class BasketKind extends ConfigureAction {

	final NewswirePanel panel;

	BasketKind(NewswirePanel panel) {
		// The label comes from the shared configure tag.
		super(ActionTags.CONFIGURE.getText());
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Opens the same dialog as the panel's configure button.
		NewswirePanel.openConfigDialog(panel);
	}
}
