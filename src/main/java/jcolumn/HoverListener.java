/*
 * Keeps an AttributeValue popup open while the pointer is inside it. Entering cancels the owner's
 * pending hide task, and leaving hides the popup. The constructor is private.
 */
package jcolumn;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JWindow;

class HoverListener implements MouseListener {
	private boolean entered;
	final AttributeValue owner;

	private HoverListener(AttributeValue owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent event) {
		// Records that the pointer has been inside at least once. Exits before that are ignored.
		entered = true;
		AttributeValue.getHideTask(owner).cancel();
	}

	@Override
	public void mouseExited(MouseEvent event) {
		boolean exitWindow = false;
		// On a JWindow, an exit whose point still lies within the window's bounds does not hide
		// the popup.
		if ((event.getSource() instanceof JWindow))
			exitWindow = ((JWindow) event.getSource()).contains(event.getPoint());
		if (!entered)
			return;
		if (!exitWindow)
			AttributeValue.hidePopup(owner);
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}
}
