/*
 * Mouse listener for a ZcDialogOwner: while OatsFlags.controlFlag is zero, a left-button double
 * click opens the controller's selected entry, and any other click does nothing.
 */
package feature.oats.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ZcDoubleClickAdapter extends MouseAdapter {
	final ZcDialogOwner owner;

	ZcDoubleClickAdapter(ZcDialogOwner owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (((OatsFlags.controlFlag != 0) && (e.getClickCount() != 0)) || (e.getClickCount() == 2)) {
			if ((OatsFlags.controlFlag != 0) || SwingUtilities.isLeftMouseButton(e)) {
				ZcDialogOwner.getController(owner).openSelected();
			}
		}
	}
}
