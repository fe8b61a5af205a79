/*
 * Lays out a root pane driven by a BladeRootPaneUI. The title pane and the optional label panel
 * stack from the top, and the content pane gets the rest. Visibility of the menu bar and the panes
 * then follows the UI's collapsed and menu-bar state. The size methods add the title pane,
 * decoration padding and root insets to the content pane's size.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;

import jutils.StringUtils;

public class RootPaneLayout implements LayoutManager {
	private JRootPane rootPane;

	/**
	 * Casts without checking, so the root pane must have a BladeRootPaneUI installed or a
	 * ClassCastException follows.
	 */
	private BladeRootPaneUI getBladeUI() {
		return (BladeRootPaneUI) rootPane.getUI();
	}

	private BladeTitlePane getMenuBarPanel() {
		return getBladeUI().getTitlePane();
	}

	/**
	 * Creates a new RootPaneLayout object.
	 */
	public RootPaneLayout(JRootPane rootPane) {
		this.rootPane = rootPane;
	}

	public void layoutContainer(Container container) {

		BladeRootPaneUI ui = getBladeUI();
		boolean m = ui.getDecorationStyle() != 0;
		// A non-zero decoration style pads the layered pane by 2 pixels on every side.
		int offset = m ? 2 : 0;
		int boxOffset = m ? offset : 0;
		Insets bi = rootPane.getInsets();
		JLayeredPane lp = rootPane.getLayeredPane();
		JMenuBar jmb = rootPane.getJMenuBar();
		Container c = rootPane.getContentPane();
		// while collapsed the panes keep their bounds and are only hidden
		if (!ui.isCollapsed()) {
			Rectangle b = container.getBounds();
			int x = bi.left;
			int y = bi.right;
			int t = bi.top;
			// Width subtracts the right inset, held in y, and the left inset: a 400-wide container
			// with 4-pixel insets gives w 392 and, when decorated, cw 388.
			int w = b.width - y - x;
			int h = b.height - t - bi.bottom;
			int cw = w - boxOffset - boxOffset;
			Component gp = lp;
			if (lp != null) {
				lp.setBounds(x + boxOffset, t + offset, cw, h - offset
					- offset);
			}
			gp = rootPane.getGlassPane();
			if (gp != null) {
				// the glass pane is placed at its own top inset when it has one
				Insets gi = gp instanceof JComponent ? ((JComponent) gp).getInsets() : null;
				int gy = gi != null ? gi.top : t;
				// The glass pane ignores the decoration padding and spans the full inner width and
				// height.
				gp.setBounds(x, gy, w, h);
			}
			int topY = 0;
			BladeTitlePane tp = ui.getTitlePane();
			tp.setMenuBar(jmb);
			int th = tp.getPreferredSize().height;
			if (th>0) {
			// Any positive preferred height is replaced by a fixed height of one more than the
			// title buttons.
			th = BladeTitlePane.buttonSize+1;
				tp.setBounds(0, topY, cw, th);
				topY+=th;
			}
			LabelPanel lblp = ui.getLabelPanel();
			if (lblp != null) {
				int lh = lblp.getPreferredSize().height;
				lblp.setBounds(0,topY,cw,lh);
				topY+=lh;
			}
			boolean mv = false;
			if (jmb != null) {
				mv = jmb.isVisible();
			}
			ui.setMenuBarVisible(mv);
			if (c != null) {
				// Decorated windows inset the content pane horizontally by the UI's content inset
				// on both sides.
				int cx = m?getBladeUI().getContentInset():0;
				c.setBounds(cx, topY, cw - cx-cx, computeContentHeight(h,
						topY,offset));
			}

		}

		// Runs even while collapsed, so collapsing hides the layered and content panes without
		// moving them. Exceptions go to StringUtils.handleException instead of breaking layout.
		try {
			if (jmb != null) {
				jmb.setVisible(ui.shouldShowMenuBar());
			}
			boolean vis = !ui.isCollapsed();
			if (lp != null) {
				lp.setVisible(vis);
			}
			if (c != null) {
				c.setVisible(vis);
			}

		} catch (Exception e) {
			StringUtils.handleException(e);
		}
	}

	public void addLayoutComponent(String str, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension minimumLayoutSize(Container c) {

		Dimension cpd = rootPane.getContentPane().getMinimumSize();
		boolean collapsed = getBladeUI().isCollapsed();
		// A collapsed pane contributes no content size, leaving only title pane height, padding
		// and insets.
		int cpw = collapsed ? 0 : cpd.width;
		int cph = collapsed ? 0 : cpd.height;
		int mbh = getMenuBarPanel().getMinimumSize().height;
		int nch = cph + mbh;
		boolean m = getBladeUI().getDecorationStyle() != 0;
		// Decorated windows add 12 pixels, more than the 2-pixel layout padding. The UI's extra
		// height is added to the height only.
		int offset = m ? 12 : 0;
		int boxOffset = offset + getBladeUI().getExtraHeight();
		Insets bi = rootPane.getInsets();
		int nw = cpw + offset + bi.left + bi.right;
		nch = nch + boxOffset + bi.top + bi.bottom;
		return new Dimension(nw, nch);
	}

	public Dimension preferredLayoutSize(Container c) {
		Dimension cpd = rootPane.getContentPane().getPreferredSize();
		int cpw = cpd.width;
		int cph = cpd.height;
		int mbh = getMenuBarPanel().getPreferredSize().height;
		int nch = cph + mbh;
		boolean m = getBladeUI().getDecorationStyle() != 0;
		int offset = m ? 12 : 0;
		int boxOffset = offset + getBladeUI().getExtraHeight();
		Insets bi = rootPane.getInsets();
		int nw = cpw + offset + bi.left + bi.right;

		nch = nch + boxOffset+ bi.top + bi.bottom;
		return new Dimension(nw, nch);
	}

	/**
	 * For h 300, topY 30 and offset 2 this gives 264 plus the UI's adjustment, reserving three
	 * offsets of space.
	 */
	protected int computeContentHeight(int h, int t, int offset) {
		return h - t - offset *3 + getBladeUI().getContentHeightAdjustment();
	}
}
