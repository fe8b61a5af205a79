/*
 * A component visitor that sets every visited JComponent to non-opaque, so whatever is painted
 * behind it shows through. Plain AWT components are left unchanged, and leaving a component does
 * nothing.
 */
package feature.company.fundamentals.ui;

import java.awt.Component;

import javax.swing.JComponent;

import obtator.trader.common.traverse.ComponentVisitor;

class OpaqueComponentVisitor implements ComponentVisitor {
	final FundamentalsPanel owner;

	OpaqueComponentVisitor(FundamentalsPanel owner) {
		this.owner = owner;
	}

	public void visit(Component component) {
		if (component instanceof JComponent)
			((JComponent) component).setOpaque(false);
	}

	public void leave(Component component) {
	}
	
}
