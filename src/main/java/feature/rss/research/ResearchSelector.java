package feature.rss.research;

import java.awt.Window;
import java.util.Collection;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import feature.rss.newswire.NewswirePanel;

import jclient.Contract2;

import jutils.ArString;

/**
 * A chooser of research entries: a combo box of the labels, filled each time it opens; choosing
 * an entry makes its label the choice and syncs the page with the research source.
 */
public abstract class ResearchSelector {

	private final JComboBox combo = new JComboBox();
	private String choice;
	/**
	 * True while fill rebuilds the items, so the combo's own action events are not taken as a user
	 * choice.
	 */
	private boolean filling;

	protected ResearchSelector(String name) {
		combo.setName(name);
		combo.addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				// Filled just before the popup shows, so the labels offered are current when one
				// is chosen.
				fill();
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
		combo.addActionListener(e -> {
			// Events with nothing selected, such as after an empty fill, leave the choice as it
			// was.
			if (!filling && combo.getSelectedIndex() >= 0) {
				choice = (String) combo.getSelectedItem();
				syncSelection();
			}
		});
	}

	private void fill() {
		filling = true;
		try {
			combo.removeAllItems();
			ArString labels = getLabels();
			for (int i = 0; i < labels.size(); i++) {
				combo.addItem(labels.get(i));
			}
			// Shows the last choice again; the events this raises are ignored while filling is
			// set.
			combo.setSelectedItem(choice);
		} finally {
			filling = false;
		}
	}

	public JComponent getComponent() {
		return combo;
	}

	/** The label last chosen; null before any choice. */
	protected String getSelectionChoice() {
		return choice;
	}

	/** Selects the chosen one of the given contracts on the panel; false when none are given. */
	protected boolean selectContracts(NewswirePanel panel, Collection contracts, String choice) {
		return NewswirePanel.selectContracts(panel, contracts, choice);
	}

	/** A single contract was picked. */
	protected abstract void onItemSelected(Contract2 contract);

	/** Brings the page in line with the research source after a choice. */
	protected abstract void syncSelection();

	protected abstract Window getOwnerWindow();

	protected abstract ArString getLabels();
}
