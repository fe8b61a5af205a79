package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JSplitPane;

// perform layout for the divider
//
class DividerLayout implements LayoutManager
{
	/**
	 * The split pane whose divider this lays out; every size and button position below is read
	 * from it.
	 */
	private final SplitPane splitPane;

	private DividerLayout(SplitPane splitPane)
	{
		this.splitPane = splitPane;
	}

	@Override
	public void layoutContainer(Container dc)
	{
		// fetch the real component container
		Container rc = SplitPane.getRootContainer(splitPane);
		if (rc == null)
			return;

		rc = SplitPane.getParentContainer(splitPane);
		if (rc == null)
			return;

		// perform layout if my splitpane is the real container
		rc = dc;
		// Only the divider container itself is laid out; any other container passed in is left
		// untouched.
		if (rc == splitPane)
		{
			// perform layout when there is one-touch buttons in the divider
			if (SplitPane.getSplitPane(splitPane).isOneTouchExpandable())
			{
				// nothing to lay out while the divider has no size
				int oneTouchSize = splitPane.getHeight();
				// A zero height or width means the divider is not sized yet, so the buttons are
				// left where they are.
				if (oneTouchSize == 0)
					return;
				oneTouchSize = splitPane.getWidth();
				if (oneTouchSize == 0)
					return;

				Insets insets = splitPane.getInsets();
				if (SplitPane.getOrientation(splitPane) == JSplitPane.VERTICAL_SPLIT)
				{
					// adjust vertical size for one-touch buttons
					int xPos = insets == null ? 0 : insets.left;
					oneTouchSize = splitPane.getHeight();
					if (insets != null)
					{
						// The button edge is the inner extent after insets, never below zero, then
						// capped by the maximum one-touch size.
						oneTouchSize = Math.max(oneTouchSize - (insets.top + insets.bottom), 0);
					}
					oneTouchSize = Math.min(oneTouchSize, SplitPane.getMaxOneTouchSize(splitPane));
					// Centers the pair along the height; for example a 20 pixel divider with 8
					// pixel buttons gives a yPos of 6.
					int yPos = (dc.getSize().height - oneTouchSize) / 2;

					if (!SplitPane.isExpandable(splitPane))
					{
						// When not expandable, the buttons are pinned to the top-left inset corner
						// instead of being centered.
						yPos = insets == null ? 0 : insets.top;
						xPos = 0;
					}
					// place the left button first
					SplitPane.getLeftButton(splitPane).setBounds(xPos + SplitPane.getButtonGap(splitPane), yPos, oneTouchSize, oneTouchSize);
					// place the right button after it
					SplitPane.getRightButton(splitPane).setBounds(xPos + SplitPane.getButtonGap(splitPane) * 2 + oneTouchSize, yPos, oneTouchSize, oneTouchSize);
				}
				else
				{
					// adjust horizontal size for one-touch buttons
					int yPos = insets == null ? 0 : insets.top;
					oneTouchSize = splitPane.getWidth();
					if (insets != null)
					{
						oneTouchSize = Math.max(oneTouchSize - (insets.left + insets.right), 0);
					}
					oneTouchSize = Math.min(oneTouchSize, SplitPane.getMaxOneTouchSize(splitPane));
					// Centers the pair across the width, the same way the vertical case centers on
					// the height.
					int xPos = (dc.getSize().width - oneTouchSize) / 2;

					if (!SplitPane.isExpandable(splitPane))
					{
						xPos = insets == null ? 0 : insets.left;
						yPos = 0;
					}

					// place the up button first
					SplitPane.getUpButton(splitPane).setBounds(xPos, yPos + SplitPane.getButtonGap(splitPane), oneTouchSize, oneTouchSize);
					// place the down button below it
					SplitPane.getDownButton(splitPane).setBounds(xPos, yPos + SplitPane.getButtonGap(splitPane) * 2 + oneTouchSize, oneTouchSize, oneTouchSize);
				}
			}
			else
			{
				// layout two hidden small button off-screen.
				SplitPane.getHiddenUpButton(splitPane).setBounds(-5, -5, 1, 1);
				// Both hidden buttons are kept at 1x1 outside the visible area at -5,-5, so they
				// are never seen.
				SplitPane.getHiddenDownButton(splitPane).setBounds(-5, -5, 1, 1);
			}
		}
	}

	@Override
	public Dimension minimumLayoutSize(Container container)
	{
		// Other containers, or a split pane with no divider component, report a zero size.
		if ((container != splitPane) || (SplitPane.getDividerComponent(splitPane) == null))
			return new Dimension(0, 0);

		Dimension oneTouchSize = null;
		if (SplitPane.getSplitPaneOf(splitPane).isOneTouchExpandable())
		{
			// get minimum size from buttons
			JButton button = SplitPane.getPrimaryButton(splitPane);
			if (button != null)
			{
				button = SplitPane.getSecondaryButton(splitPane);
				// The minimum size is read from the secondary button, and only when the primary
				// button exists.
				oneTouchSize = button.getMinimumSize();
			}
		}

		Insets insets = splitPane.getInsets();
		int xSize = splitPane.getDividerSize();
		int ySize = xSize;
		if (SplitPane.getOrientationFlag(splitPane) == JSplitPane.VERTICAL_SPLIT)
		{
			// adjust vertical size according to minimum size for one-touch buttons
			if (oneTouchSize != null)
			{
				int dimension = oneTouchSize.height;
				if (insets != null)
				{
					dimension += insets.top + insets.bottom;
				}
				ySize = Math.max(ySize, dimension);
			}
			// The length along the divider is held at 1; only the thickness grows to fit the
			// buttons plus insets.
			xSize = 1;
		}
		else
		{
			// adjust horizontal size according to minimum size for one-touch buttons
			if (oneTouchSize != null)
			{
				int dimension = oneTouchSize.width;
				if (insets != null)
				{
					dimension += insets.left + insets.right;
				}
				xSize = Math.max(xSize, dimension);
			}
			ySize = 1;
		}
		return new Dimension(xSize, ySize);
	}

	@Override
	public Dimension preferredLayoutSize(Container container)
	{
		// Preferred size is the same as minimum size.
		return minimumLayoutSize(container);
	}

	@Override
	public void removeLayoutComponent(Component component)
	{
	}

	@Override
	public void addLayoutComponent(String place, Component component)
	{
	}
}
