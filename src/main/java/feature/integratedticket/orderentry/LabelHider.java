/*
 * Component visitor that hides every JLabel it visits and does nothing on leaving a component.
 */
package feature.integratedticket.orderentry;

import java.awt.Component;

import javax.swing.JLabel;

import obtator.trader.common.traverse.ComponentVisitor;

class LabelHider implements ComponentVisitor {
	public void visit(Component component) {
		if (component instanceof JLabel) {
			component.setVisible(false);
		}
	}

	public void leave(Component component) {
		// empty
	}
}
