/*
 * A combo box popup that styles its list with ListStyler, colors its scroller from the popup
 * theme, and can size itself to show every item.
 */
package obtator.veldaren.plaf;

import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

public class LauncherComboPopup extends BasicComboPopup {

	final LauncherComboBoxUI comboBoxUI;

	protected LauncherComboPopup(final LauncherComboBoxUI ui, final JComboBox cb) {
		super( cb);
		comboBoxUI = ui;
	}

	protected Rectangle computePopupBounds(
		final int x,
		final int y,
		final int w,
		final int h)
	{
		// When mode is 0 and m_showPopupScrollbar is false, the requested height is ignored in
		// favor of the list's preferred height. For example, 20 rows of 16 pixels give 320, so
		// every row fits without scrolling.
		if (LauncherPaintUtils.mode == 0) {
			if (!comboBoxUI.m_showPopupScrollbar)
				return new Rectangle( x, y, w, list.getPreferredSize().height);
		}
		return super.computePopupBounds( x, y, w, h);
	}

	protected void configureList() {
		// ListStyler runs after the default setup, so its settings win.
		super.configureList();
		ListStyler.apply(list);
	}

	protected void configureScroller() {
		super.configureScroller();
		scroller.setBackground( DefaultTheme.popup().activeFill());
	}
}
