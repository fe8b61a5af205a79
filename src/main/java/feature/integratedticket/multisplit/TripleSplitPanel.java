/*
 * Lays out three components side by side, separated by a left and a right divider, and moves the
 * dividers in pixels. Dividers are numbered 1 and 2 both when they are constructed and in
 * setDividerLocation. That method clamps a requested x and shifts width between the neighbouring
 * components. If the centre falls below its minimum width, the shortfall is taken from the far
 * outer component. It then passes the three widths to SplitGridLayout. The adjust, place and set
 * methods all funnel through that routine, whose bounds use the 11- and 22-pixel constants.
 */
package feature.integratedticket.multisplit;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class TripleSplitPanel extends JPanel {

	private static final int MIN_WIDTH = 100;

	private final JComponent leftComponent;

	private final JComponent centerComponent;

	private final JComponent rightComponent;

	private final DividerComponent leftDivider;

	private final DividerComponent rightDivider;

	private final SplitLayout layout;

	public TripleSplitPanel(JComponent left, JComponent center, JComponent right) {
		super();
		leftComponent = left;
		add(leftComponent);
		// Children are added in visual order: left, divider 1, centre, divider 2, right.
		leftDivider = new LeftDivider(this, 1, this);
		add(leftDivider);
		centerComponent = center;
		add(centerComponent);
		rightDivider = new RightDivider(this, 2, this);
		add(rightDivider);
		rightComponent = right;
		add(rightComponent);
		layout = new SplitGridLayout(this, leftComponent, leftDivider, centerComponent, rightDivider, rightComponent);
		setLayout(layout);
	}

	// HOOK METHODS
	protected void onLeftChanged(boolean oneLinePanel) {
	}

	protected void onRightChanged(boolean oneLinePanel) {
	}

	protected void onBeforeLayout() {
	}

	protected void onAfterLayout() {
	}

	// END HOOK METHODS

	public void adjustRightDivider() {
		// A position under 5 counts as unset and is replaced by MIN_WIDTH. For example, limit 800
		// and position 200 give 800 - 200 - 11 = 589, while position 3 gives 800 - 100 - 11 = 689.
		int size = 5;
		int location = rightDivider.getPosition();
		int width = rightDivider.getLimit() - (location < size ? MIN_WIDTH : location) - 11;
		int minimum = getMinimumLocation(2);
		// The result is raised to at least the right divider's minimum, which is the centre's
		// minimum width plus 11.
		if (width < minimum) {
			width = minimum;
		}
		setDividerLocation(2, width);
	}

	public void placeRightDividerAtEnd() {
		setDividerLocation(2, rightDivider.getLimit() - 11);
	}

	public void placeLeftDividerAtStart() {
		setDividerLocation(1, 0);
	}

	public void adjustLeftDivider() {
		int size = 5;
		int location = leftDivider.getPosition();
		// As on the right side, a position under 5 becomes 100; it is then capped at divider 1's
		// maximum.
		location = location < size ? MIN_WIDTH : location;
		int maximum = getMaximumLocation(1);
		location = location > maximum ? maximum : location;
		setDividerLocation(1, location);
	}

	public void updateDividerLocations() {
		// Skipped while the panel is no wider than the centre's minimum. Otherwise both dividers'
		// current x values are passed through setDividerLocation again, which reapplies clamping
		// and placement.
		if (getWidth() <= centerComponent.getMinimumSize().getWidth()) {
			return;
		}
		setDividerLocation(1, leftDivider.getLocation().x);
		setDividerLocation(2, rightDivider.getLocation().x);
	}

	/**
	 * 1: left, 2: right
	 */
	int setDividerLocation(int divider, int location) {
		// Clamping happens first, and this clamped value is what is returned, even when the centre
		// squeeze below changes the outer widths.
		location = location < getMinimumLocation(divider) ? getMinimumLocation(divider) : location;
		location = location > getMaximumLocation(divider) ? getMaximumLocation(divider) : location;
		int height = getSize().height;
		int x1 = leftComponent.getSize().width;
		int x2 = centerComponent.getSize().width;
		int x3 = rightComponent.getSize().width;
		// center component minimum width
		int minimum = centerComponent.getMinimumSize().width;
		// left divider
		if (divider == 1) {
			// For example, moving the divider from 200 to 300 gives delta 100: the left grows by
			// 100 and the centre shrinks by 100. If the centre drops to 150 against a 200 minimum,
			// 50 more is taken from the right width, which never goes below 0.
			int delta = location - leftDivider.getLocation().x;
			x1 += delta;
			x2 -= delta;
			if (x2 < minimum) {
				int missing = minimum - x2;
				x2 += missing;
				x3 -= missing;
				x3 = x3 < 0 ? 0 : x3;
			}
			layout.placeComponents(x1, x2, x3, height);
			validate();
			return location;
		}
		// right divider
		int location2 = rightDivider.getLocation().x;
		int delta = location - location2;
		x2 += delta;
		x3 -= delta;
		if (x2 < minimum) {
			int missing = minimum - x2;
			x2 += missing;
			x1 -= missing;
			x1 = x1 < 0 ? 0 : x1;
		}
		layout.placeComponents(x1, x2, x3, height);
		validate();
		return location;
	}

	private int getMinimumLocation(int divider) {
		// Divider 1 may reach 0; divider 2 must leave room for the centre's minimum plus 11.
		if (divider == 1) {
			return 0;
		}
		return centerComponent.getMinimumSize().width + 11;
	}

	private int getMaximumLocation(int divider) {
		// Width counts as at least the centre's minimum plus 22. For example, width 1000 and a
		// centre minimum of 200 give a left maximum of 1000 - 222 - 22 = 756 and a right maximum
		// of 989. A narrow panel gives the left divider a maximum of 0.
		int centerMinimum = centerComponent.getMinimumSize().width;
		int minimum = centerMinimum + 22;
		int width = getSize().width;
		width = width > minimum ? width : minimum;
		if (divider == 1) {
			int max = width - minimum - 22;
			max = max < 0 ? 0 : max;
			return max;
		}
		return width - 11;
	}

	public int getLeftWidth() {
		return leftComponent.getBounds().width;
	}

	public int getLeftDividerLocation() {
		return leftDivider.getPosition();
	}

	public int getRightWidth() {
		return rightComponent.getBounds().width;
	}

	public int getRightDividerLocation() {
		return rightDivider.getPosition();
	}

	public void setLeftLocation(int cx) {
		setDividerLocation(1, cx);
	}

	public void setLeftDividerPosition(int dividerWidth) {
		// Stores the divider's own position without moving anything; adjustLeftDivider reads it
		// later.
		leftDivider.setPosition(dividerWidth);
	}

	public void setRightLocation(int cx) {
		// cx counts from the right edge, so width 1000 and cx 300 put the divider at 700.
		int parentWidth = getSize().width;
		setDividerLocation(2, parentWidth - cx);
	}

	public void setRightDividerPosition(int dividerWidth) {
		// Stores the right divider's position without layout; adjustRightDivider reads it later.
		rightDivider.setPosition(dividerWidth);
	}

}
