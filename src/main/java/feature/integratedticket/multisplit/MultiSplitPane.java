/*
 * Lays child components out along one axis with draggable SplitPanel dividers between them. Each
 * divider holds a fractional position that is clamped between its neighbours. Adding a child
 * through the container first appends a divider with its DividerDragHandler, so the dividers list
 * grows in step with the children. SplitLayout2, installed as the layout manager, measures the
 * pane in layout units. expandDivider and collapseDivider move a divider to one end or back to its
 * last position, and shiftDividersUp and shiftDividersDown push neighbouring dividers along during
 * a drag. propagateDivider sets glue state on matching sides of two dividers and notifies
 * SplitListeners.
 */
package feature.integratedticket.multisplit;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.JComponent;

public class MultiSplitPane extends JComponent implements SplitContainer {
	/**
	 * Divider thickness; getDividerRatio divides it by the laid-out length to get the share of the
	 * axis that one divider takes.
	 */
	private int dividerSize = 10;
	private final int defaultWeight = 1;
	/**
	 * Orientation passed to SplitLayout2.toUnitsForMode when measuring; the constructor argument
	 * replaces it.
	 */
	private int layoutMode = 1;
	/**
	 * When false, addImpl adds a component without a preceding divider; replaceComponent clears it
	 * only for the duration of one add.
	 */
	private boolean autoDivide = true;
	/**
	 * Dividers in creation order; every neighbour lookup by index here assumes this is also their
	 * order along the axis.
	 */
	private final List dividers = new Vector();

	public boolean isAutoDivide() {
		return this.autoDivide;
	}

	public List getDividers() {
		return this.dividers;
	}

	public int getDividerSize() {
		return this.dividerSize;
	}

	/**
	 * Smallest meaningful length in layout units; exceedsThreshold and isComponentOversized use it
	 * as a threshold.
	 */
	public int getDividerUnit() {
		return 1;
	}

	/** The layout mode is the split orientation. */
	public int getOrientation() {
		return getLayoutMode();
	}

	public int getLayoutMode() {
		return this.layoutMode;
	}

	public void setDividerSize(int size) {
		this.dividerSize = size;
		// Lays out again at once so the new thickness takes effect.
		doLayout();
	}

	/**
	 * Every size and unit helper here casts getLayout() to SplitLayout2, so installing a different
	 * layout manager later would make them throw.
	 */
	public MultiSplitPane(int mode) {
		setLayout(new SplitLayout2(this));
		this.layoutMode = mode;
	}

	public void addSplitListener(SplitListener listener) {
		this.listenerList.add(SplitListener.class, listener);
	}

	public void removeSplitListener(SplitListener listener) {
		this.listenerList.remove(SplitListener.class, listener);
	}

	/**
	 * JComponent's listener list stores class and listener pairs; walking it from the end notifies
	 * the most recently added listener first, and all listeners share one event.
	 */
	protected void fireDividerChanged(SplitPanel divider, int side, boolean glued) {
		Object[] listeners = this.listenerList.getListenerList();
		DividerEvent event = new DividerEvent(this, divider, side, glued);
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (SplitListener.class.isAssignableFrom((Class) listeners[i])) {
				((SplitListener) listeners[i + 1]).dividerChanged(event);
			}
		}
	}

	public Dimension getLayoutSize() {
		return ((SplitLayout2) getLayout()).computeSize();
	}

	public double getLayoutMinimum() {
		return ((SplitLayout2) getLayout()).computeMinimum();
	}

	public double getLayoutMaximum() {
		return ((SplitLayout2) getLayout()).computeMaximum();
	}

	/**
	 * getSize returns a new Dimension, so subtracting the insets does not change the component's
	 * own size.
	 */
	public Dimension getContentSize() {
		Dimension size = getSize();
		Insets insets = getInsets();
		size.width -= (insets.left + insets.right);
		size.height -= (insets.top + insets.bottom);
		return size;
	}

	@Override
	protected void addImpl(Component component, Object constraints, int index) {
		// Every component after the first one is preceded by a divider
		if (getComponentCount() > 0 && this.autoDivide) {
			// The divider is appended at the end before the child goes in at the requested index,
			// and one handler takes both press and drag events.
			SplitPanel divider = new SplitPanel();
			super.addImpl(divider, null, -1);
			this.dividers.add(divider);
			DividerDragHandler dragHandler = createMouseHandler(divider);
			divider.addMouseListener(dragHandler);
			divider.addMouseMotionListener(dragHandler);
		}
		// Subclasses can override child insertion alone, and the divider step above still runs.
		addChildComponent(component, constraints, index);
	}

	protected void addChildComponent(Component component, Object constraints, int index) {
		super.addImpl(component, constraints, index);
	}

	protected DividerDragHandler createMouseHandler(SplitPanel divider) {
		return new DividerDragHandler(this, divider);
	}

	/**
	 * Divider thickness as a fraction of the laid-out length, which is the smallest gap kept
	 * between neighbouring positions.
	 */
	protected double getDividerRatio() {
		SplitLayout2 layout = (SplitLayout2) getLayout();
		return getDividerSize() / layout.toUnits(layout.computeSize());
	}

	/**
	 * Moves a divider toward the start, or moves it back from the far end if it is glued right or
	 * at 1.0. The right button is hidden even when the method returns early because the left side
	 * is already glued.
	 */
	public void expandDivider(SplitPanel divider) {
		divider.setRightButtonVisible(false);
		boolean predecessorVisible = hasVisiblePredecessor(divider);
		if (divider.isGluedLeft()) {
			return;
		}
		SplitLayout2 layout = (SplitLayout2) getLayout();
		int index = this.dividers.indexOf(divider);
		if (divider.isGluedRight() || divider.getPosition() == 1.0D) {
			// Divider sits at the far edge: bring it back towards its last position
			propagateDivider(divider, 1, false);
			boolean adjust = true;
			// The last divider skips the adjustment below when the final child's CareOptions are
			// fixed, so it returns straight to its last position.
			if (index == this.dividers.size() - 1) {
				CareOptions options = layout.getCareOptions(getComponent(getComponentCount() - 1));
				if (options != null && options.fixed) {
					adjust = false;
				}
			}
			double position = divider.getPosition();
			double target = divider.getLastPosition();
			// When the last position is within one ratio of the current one, the divider moves a
			// third of the way toward the previous divider instead: at 0.9, with the previous
			// divider at 0.3, last position 0.89 and ratio 0.02, the target becomes 0.7.
			if (adjust && position - target < getDividerRatio()) {
				if (index > 0) {
					target = position - (position - ((SplitPanel) this.dividers.get(index - 1)).getPosition()) / 3.0D;
				} else {
					target = position * 2.0D / 3.0D;
				}
			}
			// setDividerLocation still clamps the target between the neighbouring dividers.
			setDividerLocation(divider, target);
			if (hasVisiblePredecessor(divider) && divider.getPosition() == 0.0D) {
				divider.setLeftOneTouchVisible(true);
			}
			doLayout();
			return;
		}
		// Otherwise snap the divider against its predecessor (or the start)
		if (index > 0) {
			setDividerLocation(divider,
					((SplitPanel) this.dividers.get(index - 1)).getPosition() + getDividerRatio());
		} else {
			setDividerLocation(divider, 0.0D);
		}
		// predecessorVisible was taken before the move. Gluing is recorded for inner dividers and
		// for a first divider with nothing visible before it; otherwise only the one-touch button
		// is shown.
		if (!predecessorVisible || index > 0) {
			propagateDivider(divider, 0, true);
		} else if (hasVisiblePredecessor(divider)) {
			divider.setLeftOneTouchVisible(true);
		}
		doLayout();
	}

	/**
	 * Mirror of expandDivider toward the end: it ignores a divider glued right, brings back one
	 * glued left or at 0.0, and otherwise snaps the divider to its successor or to 1.0.
	 */
	public void collapseDivider(SplitPanel divider) {
		divider.setLeftOneTouchVisible(false);
		SplitLayout2 layout = (SplitLayout2) getLayout();
		boolean successorVisible = hasVisibleSuccessor(divider);
		if (divider.isGluedRight()) {
			return;
		}
		int index = this.dividers.indexOf(divider);
		if (divider.isGluedLeft() || divider.getPosition() == 0.0D) {
			// Divider sits at the start: bring it back towards its last position
			propagateDivider(divider, 0, false);
			double position = divider.getPosition();
			double target = divider.getLastPosition();
			boolean adjust = true;
			if (index == 0) {
				CareOptions options = layout.getCareOptions(getComponent(0));
				if (options != null && options.fixed) {
					adjust = false;
				}
			}
			// Example: first divider at 0.0, next divider at 0.6, last position 0.005 and ratio
			// 0.02; the gap is under one ratio, so the target becomes 0.2.
			if (adjust && target - position < getDividerRatio()) {
				if (index < this.dividers.size() - 1) {
					target = position + (((SplitPanel) this.dividers.get(index + 1)).getPosition() - position) / 3.0D;
				} else {
					target = position + (1.0D - position) / 3.0D;
				}
			}
			setDividerLocation(divider, target);
			if (hasVisibleSuccessor(divider) && divider.getPosition() == 1.0D) {
				divider.setRightButtonVisible(true);
			}
			doLayout();
			return;
		}
		// Otherwise snap the divider against its successor (or the end)
		if (index < this.dividers.size() - 1) {
			setDividerLocation(divider,
					((SplitPanel) this.dividers.get(index + 1)).getPosition() - getDividerRatio());
		} else {
			setDividerLocation(divider, 1.0D);
		}
		if (!successorVisible || index < this.dividers.size() - 1) {
			propagateDivider(divider, 1, true);
		} else if (hasVisibleSuccessor(divider)) {
			divider.setRightButtonVisible(true);
		}
		doLayout();
	}

	/**
	 * Finds the divider among the children and asks the layout about the child right after it;
	 * returns false if the divider is not a child.
	 */
	boolean hasVisibleSuccessor(SplitPanel divider) {
		SplitLayout2 layout = (SplitLayout2) getLayout();
		for (int i = 0; i < getComponentCount(); i++) {
			if (getComponent(i) == divider) {
				return layout.hasVisibleNeighbor(getComponent(i + 1));
			}
		}
		return false;
	}

	boolean hasVisiblePredecessor(SplitPanel divider) {
		SplitLayout2 layout = (SplitLayout2) getLayout();
		// Starts at 1 because the first child has nothing before it.
		for (int i = 1; i < getComponentCount(); i++) {
			if (getComponent(i) == divider) {
				return layout.hasVisibleNeighbor(getComponent(i - 1));
			}
		}
		return false;
	}

	/**
	 * Collapses the divider toward the end only when the child after it is visible and the given
	 * size puts the divider too close to the far edge.
	 */
	public void resizeDivider(SplitPanel divider, Dimension size) {
		if (!hasVisibleSuccessor(divider)) {
			return;
		}
		if (!exceedsThreshold(divider, size)) {
			return;
		}
		collapseDivider(divider);
	}

	private boolean exceedsThreshold(SplitPanel divider, Dimension size) {
		double units = SplitLayout2.toUnitsForMode(size, getLayoutMode());
		double dividerRatio = getDividerSize() / units;
		double unitRatio = getDividerUnit() / units;
		// The limit leaves one ratio for each later divider. With 3 dividers, this one at index 0,
		// ratio 0.02 and unit ratio 0.002, the limit is 0.96 and the result is true above 0.948.
		double limit = 1.0D - (getDividers().size() - getDividers().indexOf(divider) - 1) * dividerRatio;
		double position = divider.getPosition();
		return position > limit - (unitRatio + dividerRatio / 2.0D);
	}

	/**
	 * Expands a divider sitting at 0.0 again, as long as something before it is visible.
	 */
	public void restoreDivider(SplitPanel divider) {
		if (!hasVisiblePredecessor(divider)) {
			return;
		}
		if (divider.getPosition() == 0.0D) {
			expandDivider(divider);
		}
	}

	/**
	 * True if the layout counts the child after any divider as a visible neighbour.
	 */
	boolean hasVisibleDivider() {
		SplitLayout2 layout = (SplitLayout2) getLayout();
		for (int i = 0; i < getComponentCount(); i++) {
			if (!(getComponent(i) instanceof SplitPanel)) {
				continue;
			}
			if (layout.hasVisibleNeighbor(getComponent(i + 1))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the component spans at least one divider unit along the axis; null counts as not
	 * oversized.
	 */
	public boolean isComponentOversized(Component component) {
		if (component == null) {
			return false;
		}
		double units = ((SplitLayout2) getLayout()).toUnits(component.getSize());
		return units >= getDividerUnit();
	}

	/**
	 * Casts the component's neighbours straight to SplitPanel, so it relies on children
	 * alternating with dividers. Returns true if the divider before is glued right or the divider
	 * after is glued left.
	 */
	public boolean hasCollapsedNeighbor(Component component) {
		SplitPanel previous = null;
		SplitPanel next = null;
		Component[] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] != component) {
				continue;
			}
			if (i > 0) {
				previous = (SplitPanel) components[i - 1];
			}
			if (i < components.length - 1) {
				next = (SplitPanel) components[i + 1];
			}
			break;
		}
		if (previous != null && previous.isGluedRight()) {
			return true;
		}
		if (next == null) {
			return false;
		}
		return next.isGluedLeft();
	}

	public void addConstraint(Component component, Object constraints) {
		((SplitLayout2) getLayout()).addLayoutComponent(component, constraints);
	}

	public void invalidateLayout(boolean invalid) {
		((SplitLayout2) getLayout()).setLayoutInvalid(true);
	}

	/**
	 * Keeps the divider one ratio from each neighbour, or within 0 to 1 at the ends. With the
	 * previous at 0.3, the next at 0.5 and ratio 0.02, a request for 0.6 ends at 0.48. The upper
	 * clamp is applied last, so it wins when the neighbours are closer than two ratios.
	 */
	public void setDividerLocation(SplitPanel divider, double location) {
		int index = this.dividers.indexOf(divider);
		if (index == -1) {
			throw new RuntimeException("Divider not found!!!");
		}
		SplitPanel previous = null;
		SplitPanel next = null;
		if (index > 0) {
			previous = (SplitPanel) this.dividers.get(index - 1);
		}
		if (index < this.dividers.size() - 1) {
			next = (SplitPanel) this.dividers.get(index + 1);
		}
		if (previous == null) {
			location = Math.max(0.0D, location);
		} else {
			location = Math.max(location, previous.getPosition() + getDividerRatio());
		}
		if (next == null) {
			location = Math.min(1.0D, location);
		} else {
			location = Math.min(location, next.getPosition() - getDividerRatio());
		}
		divider.setPosition(location);
	}

	/**
	 * Stores the weight as the last position, which expandDivider and collapseDivider return to.
	 */
	public static void applyDividerWeight(SplitPanel divider, double weight) {
		divider.setLastPosition(weight);
	}

	/**
	 * Side 0 sets this divider's left glue together with the previous divider's right glue; any
	 * other side sets its right glue together with the next divider's left glue. Each call fires
	 * one dividerChanged event.
	 */
	public void propagateDivider(SplitPanel divider, int side, boolean glued) {
		SplitPanel previous = null;
		SplitPanel next = null;
		int index = this.dividers.indexOf(divider);
		if (index == -1) {
			throw new RuntimeException("Error - cannot find divider index!!!");
		}
		if (index > 0) {
			previous = (SplitPanel) this.dividers.get(index - 1);
		}
		if (index < this.dividers.size() - 1) {
			next = (SplitPanel) this.dividers.get(index + 1);
		}
		if (side == 0) {
			if (previous != null) {
				previous.setRightGlued(glued);
			}
			divider.setLeftGlued(glued);
			fireDividerChanged(divider, side, glued);
			return;
		}
		if (next != null) {
			next.setLeftGlued(glued);
		}
		divider.setRightGlued(glued);
		fireDividerChanged(divider, side, glued);
	}

	/**
	 * Unlike propagateDivider, this changes only the given divider and fires no event.
	 */
	public void setDividerState(SplitPanel divider, int side, boolean glued) {
		if (side == 0) {
			divider.setLeftGlued(glued);
			return;
		}
		divider.setRightGlued(glued);
	}

	public void setDividerWeight(SplitPanel divider, double weight) {
		divider.setLastPosition(weight);
	}

	public void setDividerPosition(SplitPanel divider, double position) {
		divider.setPosition(position);
	}

	/**
	 * Frees the right side of the divider before the component and the left side of the divider
	 * after it, again assuming children alternate with dividers.
	 */
	public void collapseAdjacent(Component component) {
		Component[] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] == component) {
				if (i > 0) {
					propagateDivider((SplitPanel) components[i - 1], 1, false);
				}
				if (i < components.length - 1) {
					propagateDivider((SplitPanel) components[i + 1], 0, false);
				}
			}
		}
	}

	public void unregisterComponent(Component component) {
		((SplitLayout2) getLayout()).removeComponentFromLayout(component);
		doLayout();
	}

	public void registerComponent(Component component) {
		((SplitLayout2) getLayout()).addComponentToLayout(component);
		doLayout();
	}

	/**
	 * Does nothing if the old component is not a child.
	 */
	public void replaceComponent(Component oldComponent, Component newComponent) {
		Component[] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] == oldComponent) {
				// The divider next to the old component stays, and the new component takes the
				// freed slot.
				remove(oldComponent);
				// Replacing must not create an additional divider
				this.autoDivide = false;
				add(newComponent, i);
				this.autoDivide = true;
				return;
			}
		}
	}

	/**
	 * Handles a drag toward the start: frees the right glue, then moves the divider or pins it at
	 * bound, and pushes earlier dividers ahead of it if followCount is positive. Pinning after a
	 * drag longer than about half the layout minimum counts as a fling, which glues the left side
	 * of the last divider moved.
	 */
	public void shiftDividersUp(double scale, double dragDistance, double current, double dividerRatio,
			double position, int index, double minGap, double glueOffset, int followCount, double bound,
			SplitPanel divider) {
		boolean flung = false;
		if (divider.isGluedRight()) {
			// If the glue offset is above the current value, the position is pulled back by the
			// difference.
			if (current < glueOffset) {
				position = position - (glueOffset - current);
			}
			propagateDivider(divider, 1, false);
		}
		// The divider must stay at least minGap plus half a ratio beyond bound, otherwise it is
		// pinned to bound.
		if (position >= bound + minGap + dividerRatio / 2.0D) {
			divider.setPosition(position);
		} else {
			position = bound;
			if (hasVisiblePredecessor(divider)) {
				divider.setLeftOneTouchVisible(true);
			}
			double threshold = (getLayoutMinimum() / scale - dividerRatio / 2.0D) / 2.0D;
			if (Math.abs(dragDistance / scale) > threshold) {
				flung = true;
			}
			divider.setPosition(position);
		}

		SplitPanel last = divider;
		if (followCount > 0) {
			// Push the preceding dividers along
			ListIterator iterator = getDividers().listIterator(index);
			double next = position - dividerRatio;
			while (iterator.hasPrevious()) {
				SplitPanel previous = (SplitPanel) iterator.previous();
				if (previous.getPosition() + minGap < next) {
					break;
				}
				if (!previous.isGluedRight()) {
					propagateDivider(previous, 1, true);
				}
				previous.setPosition(next);
				next -= dividerRatio;
				last = previous;
			}
		}

		if (!flung) {
			return;
		}
		if (last.isGluedLeft()) {
			return;
		}
		if (hasVisiblePredecessor(divider)) {
			return;
		}
		propagateDivider(last, 0, true);
	}

	/**
	 * Mirror of shiftDividersUp toward the end: the fling threshold uses the layout maximum, and
	 * later dividers are pushed instead.
	 */
	public void shiftDividersDown(double scale, double dragDistance, double current, double dividerRatio,
			double position, int index, double minGap, double glueOffset, int followCount, double bound,
			SplitPanel divider) {
		boolean flung = false;
		if (divider.isGluedLeft()) {
			propagateDivider(divider, 0, false);
			if (current < glueOffset) {
				position += glueOffset - current;
			}
		}
		if (position <= bound - (minGap + dividerRatio / 2.0D)) {
			divider.setPosition(position);
		} else {
			position = bound;
			if (hasVisibleSuccessor(divider)) {
				divider.setRightButtonVisible(true);
			}
			double threshold = (getLayoutMaximum() / scale - dividerRatio / 2.0D) / 2.0D;
			if (Math.abs(dragDistance / scale) > threshold) {
				flung = true;
			}
			divider.setPosition(position);
		}

		SplitPanel last = divider;
		if (followCount > 0) {
			// Push the following dividers along
			double next = position + dividerRatio;
			// listIterator(index + 1) makes next() start with the divider after this one; a
			// divider at least minGap past the next slot ends the push.
			ListIterator iterator = getDividers().listIterator(index + 1);
			while (iterator.hasNext()) {
				SplitPanel following = (SplitPanel) iterator.next();
				if (following.getPosition() >= next + minGap) {
					break;
				}
				following.setPosition(next);
				if (!following.isGluedLeft()) {
					propagateDivider(following, 0, true);
				}
				last = following;
				next += dividerRatio;
			}
		}

		if (!flung) {
			return;
		}
		if (last.isGluedRight()) {
			return;
		}
		if (hasVisibleSuccessor(divider)) {
			return;
		}
		propagateDivider(last, 1, true);
	}

	public JComponent asComponent() {
		return this;
	}
}
