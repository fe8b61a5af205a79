package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.selector.menu.FeatureSelector;

/**
 * The configure entry of a link's menu: asks to turn on the features the link's item needs.
 */
class ConfigureListener implements ActionListener {
	final SelectableLinkPanel panel;

	ConfigureListener(SelectableLinkPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		// The required features are read when the entry is chosen, so they belong to the link's
		// current item; the panel anchors the selector.
		FeatureSelector.request(new ApplySelectionListener(panel, SelectableLinkPanel.getItemOf(panel).getRequiredFeatures()), panel);
	}
}
