package feature.company.fundamentals.ui;

import java.awt.Rectangle;

import javax.swing.text.DefaultCaret;

/**
 * The caret of the page's text; it never scrolls the page, which keeps its own scroll position
 * when the text is replaced.
 */
class CaretFilter extends DefaultCaret {
	final FundamentalsPanel4 panel;

	CaretFilter(FundamentalsPanel4 panel) {
		this.panel = panel;
	}

	/**
	 * An empty override stops DefaultCaret from scrolling to the caret's rectangle.
	 */
	protected void adjustVisibility(Rectangle nloc) {
	}
}
