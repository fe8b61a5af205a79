/*
 * Static Swing layout helpers: they install one shared hierarchy listener on every component of a
 * container tree through a pre-order walk, invalidate and repaint a parent, test whether any child
 * is visible, and size filler components.
 */
package trader.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentListener;
import java.awt.event.HierarchyListener;

import javax.swing.Box;
import javax.swing.JComponent;

import jutils.StringUtils;

import obtator.trader.common.traverse.ComponentTraverser;

public class LayoutUtil {
	
	
	/**
	 * One shared reset callback, used by every installListener call.
	 */
	private static final OptionChainKind defaultCallback = new OptTraderKind();

	public static void installListener(Container parent) {
		install(parent, new CompanyResearchBookKind(parent), defaultCallback);
	}

	public static void install(Container parent, ActivityMonitorOrdersKind callback,
			OptionChainKind resetCallback) {

		// A single listener instance is created here and given to the visitor for each component
		// the walk reaches, starting with parent itself.
		HierarchyListener listener = createHierarchyListener(callback);
		ComponentTraverser.preOrder(new IswBookKind(resetCallback, listener), parent).run();
	}

	public static HierarchyListener createHierarchyListener(
			ActivityMonitorOrdersKind callback) {

		return new LevelIIKind(callback);
	}

	/**
	 * Only invalidates and repaints; the new layout appears at the next validation pass. A missing
	 * parent or one that is not displayable makes this a no-op, and exceptions are logged rather
	 * than thrown.
	 */
	public static void revalidateParent(Component component) {
		Container parent = component.getParent();

		if ((parent == null)


		) {
			return;
		}

		try {
			if (parent.isDisplayable()) {
				parent.invalidate();
				parent.repaint();
			}
		} catch (Exception e) {
			StringUtils.logError("visible utility, do layout " + e.toString());
		}
	}

	/**
	 * Stops at the first visible child and returns false for a container with no children.
	 */
	private static boolean hasVisibleChild(Container parent) {
		boolean isVisible = false;

		for (int i = 0; i < parent.getComponentCount(); i++) {
			boolean vis = parent.getComponent(i).isVisible();

			if (vis) {
				isVisible = true;

				break;
			}
		}

		return isVisible;
	}

	public static void addHierarchyListener(Component innerPanel,
			ActivityMonitorOrdersKind c) {
		innerPanel.addHierarchyListener(new NetPriceKind(c));
	}

	/** The listener is told when the component is shown or hidden. */
	public static void addVisibilityListener(Component component, ComponentListener listener) {
		component.addComponentListener(listener);
	}

	public static Component smallGap() {
		return SwingUiUtils.smallGap();
	}

	public static Component largeGap() {
		return SwingUiUtils.largeGap();
	}

	/** Gives the filler the preferred height of the component. */
	public static void alignHeight(Box.Filler filler, JComponent component) {
		// Only the height changes; the filler's minimum, preferred and maximum widths stay as they
		// were.
		int height = component.getPreferredSize().height;
		filler.changeShape(new Dimension(filler.getMinimumSize().width, height),
				new Dimension(filler.getPreferredSize().width, height),
				new Dimension(filler.getMaximumSize().width, height));
	}

	static boolean isAnyVisible(Container jPanel1) {
		return LayoutUtil.hasVisibleChild(jPanel1);
	}
}
