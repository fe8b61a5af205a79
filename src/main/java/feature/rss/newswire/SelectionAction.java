package feature.rss.newswire;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jutils.ArString;

import trader.action.ConfigureAction;

/**
 * An action that offers the entries of its labels in a popup menu under the clicked component;
 * the chosen label becomes the choice and is applied.
 */
abstract class SelectionAction extends ConfigureAction {

	private String choice;

	SelectionAction(String name) {
		super(name);
	}

	/** The entries offered. */
	protected abstract ArString getLabels();

	/** Applies the entry just chosen (getChoice). */
	protected abstract void applyChoice();

	/** The label chosen last; null before any choice. */
	String getChoice() {
		return choice;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ArString labels = getLabels();
		JPopupMenu menu = new JPopupMenu();
		for (int i = 0; i < labels.size(); i++) {
			final String label = labels.get(i);
			JMenuItem item = new JMenuItem(label);
			// Each item captures its own label, and choice is set before applyChoice reads it.
			item.addActionListener(ev -> {
				choice = label;
				applyChoice();
			});
			menu.add(item);
		}
		// The menu needs a showing component to anchor to; otherwise nothing opens.
		Component source = e != null && e.getSource() instanceof Component ? (Component) e.getSource() : null;
		if (source != null && source.isShowing()) {
			// Opens just below the component.
			menu.show(source, 0, source.getHeight());
		}
	}

	/** Selects the chosen one of the given contracts on the panel; false when none are given. */
	boolean trySelect(NewswirePanel panel, Collection contracts, String choice) {
		// Uses the choice passed in, not the stored one.
		return NewswirePanel.selectContracts(panel, contracts, choice);
	}
}
