package feature.selector;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The status link of a selector summary panel: a hand cursor over it, and a click opens the
 * feature selection of the panel's model.
 */
class SelectorMouseListener extends MouseAdapter {

	final SelectorPanel panel;

	SelectorMouseListener(SelectorPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// A panel without a model makes a click do nothing.
		SelectorModel model = SelectorPanel.getModel(panel);
		if (model != null) {
			model.showFeatureSelection();
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// Set on the component under the mouse and put back to the default when the mouse leaves.
		e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		e.getComponent().setCursor(Cursor.getDefaultCursor());
	}
}
