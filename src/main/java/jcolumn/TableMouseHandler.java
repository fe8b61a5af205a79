/*
 * Hides the AttributeValue popup when the mouse leaves a component, or moves over a table away
 * from the popup's target.
 */
package jcolumn;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JTable;

import jutils.StringUtils;

class TableMouseHandler implements MouseListener, MouseMotionListener {
	final AttributeValue controller;

	TableMouseHandler(AttributeValue controller2) {
		this.controller = controller2;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
		AttributeValue.hidePopup(controller);
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		// The popup stays only when the event comes from the target's own component, that
		// component is a JTable, and the pointer is over the target.
		boolean sameComponent = StringUtils.areEqual(e.getComponent(), AttributeValue.getTarget(controller).getComponent());
		boolean overTable = e.getComponent() instanceof JTable;
		boolean overTarget = AttributeValue.isOverTarget(controller, e);
		if (sameComponent && overTable && overTarget)
			return;
		// Movement over any other component always hides the popup.
		if (!sameComponent) {
			AttributeValue.hidePopup(controller);
			return;
		}
		// On the target component but not a JTable, the popup is kept, so only off-target moves
		// within a table reach the hide below.
		if (!overTable)
			return;
		AttributeValue.hidePopup(controller);
	}
}
