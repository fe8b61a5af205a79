package feature.integratedticket.multisplit;

import java.awt.Container;

import javax.swing.JComponent;

/**
 * The layout of a TripleSplitPanel: runs the panel's hooks around each layout and when a side
 * component changes width.
 */
class SplitGridLayout extends SplitLayout
{
	private final TripleSplitPanel panel;

	SplitGridLayout(TripleSplitPanel panel, JComponent left, DividerComponent leftDivider, JComponent center,
			DividerComponent rightDivider, JComponent right)
	{
		super(left, leftDivider, center, rightDivider, right);
		this.panel = panel;
	}

	@Override
	public void layoutContainer(Container parent)
	{
		// The hooks run before and after every layout, so onAfterLayout sees the new bounds of all
		// components.
		panel.onBeforeLayout();
		super.layoutContainer(parent);
		panel.onAfterLayout();
	}

	/** The hooks are told whether the side is now collapsed. */
	@Override
	void onLeftResized(int newSize, int old)
	{
		// A new width of zero means the left side has just been collapsed.
		panel.onLeftChanged(newSize == 0);
	}

	@Override
	void onRightResized(int newSize, int old)
	{
		// A new width of zero means the right side has just been collapsed.
		panel.onRightChanged(newSize == 0);
	}
}
