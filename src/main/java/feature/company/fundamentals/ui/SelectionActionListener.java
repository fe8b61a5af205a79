package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pelbetec.selection.SelectionItem;

/**
 * Opens the first selected similar product through the owner panel's navigator when a menu action
 * fires.
 */
class SelectionActionListener implements ActionListener {
	final SimilarProductsPanel view;
	final CustomTablePopup host;

	SelectionActionListener(CustomTablePopup host, SimilarProductsPanel panel) {
		this.host = host;
		view = panel;
	}

	public void actionPerformed(ActionEvent e) {
		SelectionItem[] selection = SimilarProductsPanel.modelOf(host.owner).getSelectionProvider()
				.getSelection();
		// A null or empty selection does nothing, and only the first item is opened when several
		// are selected.
		if ((selection == null) || (selection.length <= 0))
			return;
		SimilarProductsPanel.modelOf(host.owner).getNavigator().open(selection[0].getTarget(), null);
	}
}
