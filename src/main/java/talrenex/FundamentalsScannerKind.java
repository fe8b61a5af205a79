package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The header menu's reset item was chosen: the table's sorting is reset. */
class FundamentalsScannerKind implements ActionListener {
	final ResetSortMenuItem item;

	FundamentalsScannerKind(ResetSortMenuItem item) {
		this.item = item;
	}

	public void actionPerformed(ActionEvent e) {
		// Only forwards to the menu item, which resets the sorting.
		item.onReset();
	}
}
