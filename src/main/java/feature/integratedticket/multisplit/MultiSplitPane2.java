/*
 * Drives a vertical split pane whose first two dividers, read as getDividers() entries 0 and 1,
 * are handled as a left and right pair with fractional positions from 0 to 1. The one-touch expand
 * and collapse callbacks, component registration and unregistration all move the pair together
 * through a few presets: both at the edges, both at 0.5, or 0.3 and 0.7. Each callback ends with
 * doLayout. Before a preset runs, each divider that moves saves its old value as its last
 * position, which alignGluedSides later reads back to undo a glued state.
 */
package feature.integratedticket.multisplit;

import java.awt.Component;

import javax.swing.SwingConstants;

public class MultiSplitPane2 extends MultiSplitPane {

	public MultiSplitPane2() {
		// The layout installed by the parent constructor must be a SplitLayout2, or this cast
		// throws ClassCastException.
		super(SwingConstants.VERTICAL);
		((SplitLayout2) getLayout()).setOneSided(false);
	}

	@Override
	protected DividerDragHandler createMouseHandler(SplitPanel divider) {
		return new TwoDividerDragHandler(this, divider);
	}

	/**
	 * Sends the left divider to 0 and the right divider to 1, then calls propagateDivider with
	 * true on the left side of the first and the right side of the second.
	 */
	private void minimizeLeft() {
		SplitPanel pleft = getLeftSplit();
		SplitPanel pright = getRightSplit();
		setDividerLocation(pleft, 0.00d);
		propagateDivider(pleft, SplitPanel.LEFT_SIDE, true);
		setDividerLocation(pright, 1.00d);
		propagateDivider(pright, SplitPanel.RIGHT_SIDE, true);
	}

	/**
	 * Both dividers end at 0.5, the same location, and only the left divider's right side is
	 * propagated.
	 */
	private void centerDividers() {
		SplitPanel pleft = getLeftSplit();
		SplitPanel pright = getRightSplit();
		double middle = 0.5d;
		setDividerLocation(pleft, middle);
		setDividerLocation(pright, middle);
		propagateDivider(pleft, SplitPanel.RIGHT_SIDE, true);
	}

	@Override
	public void expandDivider(SplitPanel divider) {
		// A divider glued to its left side ignores the expand click entirely, with no layout pass.
		if (divider.isGluedLeft()) {
			return;
		}
		SplitPanel pleft = getLeftSplit();
		SplitPanel pright = getRightSplit();
		// Positions are captured before the preset so that the dividers that actually move can
		// record where they were.
		double oldleft = pleft.getPosition();
		double oldright = pright.getPosition();
		// For the left divider, a right-glued state is undone through unregisterComponent and
		// otherwise the edge preset runs. For the right divider, a right-glued state is undone and
		// otherwise both dividers are centred.
		if (pleft == divider) {
			if (pleft.isGluedRight()) {
				unregisterComponent(null);
			} else {
				minimizeLeft();
			}
		} else {
			if (pright.isGluedRight()) {
				unregisterComponent(null);
			} else {
				centerDividers();
			}
		}
		double newleft = pleft.getPosition();
		// Only a moved divider gets its old position saved, so an unchanged one keeps the earlier
		// last position that alignGluedSides may still need.
		if (newleft != oldleft) {
			pleft.setLastPosition(oldleft);
		}
		double newright = pright.getPosition();
		if (newright != oldright) {
			pright.setLastPosition(oldright);
		}
		doLayout();
	}

	@Override
	public void collapseDivider(SplitPanel divider) {
		// Mirror of expandDivider: a divider glued right ignores collapse, and the roles of left
		// and right gluing swap in the branches below.
		if (divider.isGluedRight()) {
			return;
		}
		SplitPanel pleft = getLeftSplit();
		SplitPanel pright = getRightSplit();
		double oldleft = pleft.getPosition();
		double oldright = pright.getPosition();
		if (pleft == divider) {
			if (pleft.isGluedLeft()) {
				unregisterComponent(null);
			} else {
				centerDividers();
			}
		} else {
			if (pright.isGluedLeft()) {
				unregisterComponent(null);
			} else {
				minimizeLeft();
			}
		}
		double newleft = pleft.getPosition();
		if (newleft != oldleft) {
			pleft.setLastPosition(oldleft);
		}
		double newright = pright.getPosition();
		if (newright != oldright) {
			pright.setLastPosition(oldright);
		}
		doLayout();
	}

	/**
	 * Acts only on the left divider's flags. If it is glued on either side, both dividers get
	 * propagateDivider(false) and are placed symmetrically from the left's last position; for
	 * example, a last position of 0.3 gives 0.3 and 0.7. If the left divider is not glued, nothing
	 * changes even when the right one is.
	 */
	private void alignGluedSides() {
		SplitPanel pleft = getLeftSplit();
		SplitPanel pright = getRightSplit();
		boolean gluedleft = pleft.isGluedLeft();
		if (gluedleft) {
			propagateDivider(pleft, SplitPanel.LEFT_SIDE, false);
			propagateDivider(pright, SplitPanel.RIGHT_SIDE, false);
			double last = pleft.getLastPosition();
			setDividerLocation(pleft, last);
			setDividerLocation(pright, 1d - last);
			return;
		}
		if (!pleft.isGluedRight()) {
			return;
		}
		propagateDivider(pleft, SplitPanel.RIGHT_SIDE, false);
		propagateDivider(pright, SplitPanel.LEFT_SIDE, false);
		double last = pleft.getLastPosition();
		setDividerLocation(pleft, last);
		setDividerLocation(pright, 1d - last);
	}

	private void ensureLeftVisible() {
		alignGluedSides();
		SplitPanel pleft = getLeftSplit();
		SplitPanel pright = getRightSplit();
		SplitLayout2 layout = (SplitLayout2) getLayout();
		// The threshold is one divider unit expressed as a fraction of the layout size. Below it,
		// both outer sides are propagated as glued again.
		if (pleft.getPosition() < getDividerUnit() / layout.getRatio(getLayoutSize())) {
			propagateDivider(pleft, SplitPanel.LEFT_SIDE, true);
		} else {
			return;
		}
		propagateDivider(pright, SplitPanel.RIGHT_SIDE, true);
	}

	private SplitPanel getLeftSplit() {
		// Needs at least two dividers, each a SplitPanel; otherwise get or the cast throws.
		return (SplitPanel) getDividers().get(0);
	}

	private SplitPanel getRightSplit() {
		return (SplitPanel) getDividers().get(1);
	}

	@Override
	public void unregisterComponent(Component c) {
		alignGluedSides();
		SplitPanel pleft = getLeftSplit();
		SplitPanel pright = getRightSplit();
		double ratio = ((SplitLayout2) getLayout()).getRatio(getLayoutSize());
		double min = getDividerUnit() / ratio;
		// Resets to 0.3 and 0.7 when the left divider lies within one unit of the start or of the
		// middle. For example, with a unit fraction of 0.02, positions 0.01 and 0.49 both reset,
		// while 0.25 is kept.
		if (pleft.getPosition() < min || pleft.getPosition() > 0.5d - min) {
			setDividerLocation(pleft, 0.3);
			setDividerLocation(pright, 0.7);
		}
		doLayout();
	}

	@Override
	public void registerComponent(Component c) {
		// The children next to c must be SplitPanels for the casts below; if c is not a child,
		// both stay null.
		SplitPanel pleft = null;
		SplitPanel pright = null;
		Component[] children = getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] == c) {
				if (i > 0) {
					pleft = (SplitPanel) children[i - 1];
				}
				if (i < children.length - 1) {
					pright = (SplitPanel) children[i + 1];
				}
				break;
			}
		}
		// Runs before either preset, so the positions it restores are then overwritten by
		// centerDividers or minimizeLeft.
		ensureLeftVisible();
		// A component with a divider on both sides gets centred dividers. A first or last
		// component, or one not found among the children, gets the edge preset.
		if (pleft != null && pright != null) {
			centerDividers();
			doLayout();
			return;
		}
		minimizeLeft();
		doLayout();
	}

}
