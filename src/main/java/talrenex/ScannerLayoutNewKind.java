package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The header menu's delete item was chosen: its column is hidden. */
class ScannerLayoutNewKind implements ActionListener {
	final DeleteExecMenuItem item;

	ScannerLayoutNewKind(DeleteExecMenuItem item) {
		this.item = item;
	}

	public void actionPerformed(ActionEvent e) {
		// Acts on any event from the item; the event itself is not read.
		item.onDelete();
	}
}
