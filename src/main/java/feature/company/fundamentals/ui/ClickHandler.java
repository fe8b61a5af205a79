package feature.company.fundamentals.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the page's text gives the text the focus, so it can be selected and copied.
 */
class ClickHandler extends MouseAdapter {
	final FundamentalsPanel4 panel;

	ClickHandler(FundamentalsPanel4 panel) {
		this.panel = panel;
	}

	/**
	 * Focus moves on press, before any drag that selects the text begins.
	 */
	public void mousePressed(MouseEvent e) {
		panel.getDescriptionPane().requestFocusInWindow();
	}
}
