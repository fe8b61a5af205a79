package feature.integratedticket.multisplit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JSplitPane;

/**
 * Layout of a MultiSplitPane: its children alternate between content and SplitPanel dividers,
 * and each divider stands at its position, a fraction of the length along the split axis.
 */
class SplitLayout2 implements LayoutManager2
{
	private final MultiSplitPane pane;
	/**
	 * Only components added with a CareOptions constraint appear here; for the rest,
	 * getCareOptions gives null.
	 */
	private final Map<Component, CareOptions> careOptions = new HashMap<Component, CareOptions>();
	/**
	 * Components taken out of the layout stay children of the pane but are laid out with zero
	 * length until they are added back.
	 */
	private final Set<Component> unregistered = new HashSet<Component>();
	private boolean layoutInvalid = true;
	private boolean oneSided = true;

	SplitLayout2(MultiSplitPane pane)
	{
		this.pane = pane;
	}

	/** The length of size along the axis mode splits. */
	static double toUnitsForMode(Dimension size, int mode)
	{
		return mode == JSplitPane.HORIZONTAL_SPLIT ? size.width : size.height;
	}

	double toUnits(Dimension size)
	{
		return toUnitsForMode(size, pane.getLayoutMode());
	}

	/** Units per whole fraction for a layout of the given size. */
	double getRatio(Dimension size)
	{
		return toUnits(size);
	}

	Dimension computeSize()
	{
		return pane.getContentSize();
	}

	/** The minimum length of the first content component, in units. */
	double computeMinimum()
	{
		return pane.getComponentCount() == 0 ? 0.0D : toUnits(pane.getComponent(0).getMinimumSize());
	}

	/** The minimum length of the last content component, in units. */
	double computeMaximum()
	{
		int count = pane.getComponentCount();
		return count == 0 ? 0.0D : toUnits(pane.getComponent(count - 1).getMinimumSize());
	}

	CareOptions getCareOptions(Component component)
	{
		return careOptions.get(component);
	}

	/** Whether the component is shown and still takes part in the layout. */
	boolean hasVisibleNeighbor(Component component)
	{
		return component != null && component.isVisible() && !unregistered.contains(component);
	}

	void setLayoutInvalid(boolean invalid)
	{
		this.layoutInvalid = invalid;
	}

	void setOneSided(boolean oneSided)
	{
		this.oneSided = oneSided;
	}

	void removeComponentFromLayout(Component component)
	{
		unregistered.add(component);
		layoutInvalid = true;
	}

	void addComponentToLayout(Component component)
	{
		unregistered.remove(component);
		layoutInvalid = true;
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraints)
	{
		if (constraints instanceof CareOptions) {
			careOptions.put(comp, (CareOptions) constraints);
		}
	}

	@Override
	public void addLayoutComponent(String name, Component comp)
	{
	}

	@Override
	public void removeLayoutComponent(Component comp)
	{
		// Both records are dropped, so a component that is added again starts registered and with
		// no options.
		careOptions.remove(comp);
		unregistered.remove(comp);
	}

	@Override
	public Dimension maximumLayoutSize(Container target)
	{
		// The layout sets no upper limit on the pane's size.
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public float getLayoutAlignmentX(Container target)
	{
		return 0.0f;
	}

	@Override
	public float getLayoutAlignmentY(Container target)
	{
		return 0.0f;
	}

	@Override
	public void invalidateLayout(Container target)
	{
		layoutInvalid = true;
	}

	@Override
	public Dimension preferredLayoutSize(Container parent)
	{
		return sum(parent, false);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent)
	{
		return sum(parent, true);
	}

	/** Lengths add up along the split axis; across it the largest one counts. */
	private Dimension sum(Container parent, boolean minimum)
	{
		boolean horizontal = pane.getLayoutMode() == JSplitPane.HORIZONTAL_SPLIT;
		int along = 0;
		int across = 0;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component c = parent.getComponent(i);
			// A divider counts as the divider size in both directions, whatever its own size.
			Dimension d = c instanceof SplitPanel
					? new Dimension(pane.getDividerSize(), pane.getDividerSize())
					: (minimum ? c.getMinimumSize() : c.getPreferredSize());
			along += horizontal ? d.width : d.height;
			across = Math.max(across, horizontal ? d.height : d.width);
		}
		Insets insets = parent.getInsets();
		Dimension size = horizontal ? new Dimension(along, across) : new Dimension(across, along);
		// Insets are added once to the total, not once per component.
		size.width += insets.left + insets.right;
		size.height += insets.top + insets.bottom;
		return size;
	}

	/**
	 * Divider i starts at its position times the length less one divider; the content between two
	 * dividers fills the gap. Content taken out of the layout is given no length.
	 */
	@Override
	public void layoutContainer(Container parent)
	{
		// The flag is cleared first, so anything that invalidates during this layout marks the
		// layout invalid again.
		layoutInvalid = false;
		Insets insets = parent.getInsets();
		// Lengths come from the pane's content size, not from the parent's current bounds.
		Dimension size = computeSize();
		boolean horizontal = pane.getLayoutMode() == JSplitPane.HORIZONTAL_SPLIT;
		int length = (int) toUnits(size);
		int across = horizontal ? size.height : size.width;
		int dividerSize = pane.getDividerSize();
		int start = 0;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component c = parent.getComponent(i);
			int end;
			if (c instanceof SplitPanel) {
				// Positions scale the length less one divider, so a position of 1.0 still leaves
				// the divider inside. Example: a length of 500, a divider size of 5 and a position
				// of 0.4 give round(0.4 * 495) = 198. The max keeps this at zero when the pane is
				// shorter than one divider.
				int at = (int) Math.round(((SplitPanel) c).getPosition() * Math.max(0, length - dividerSize));
				place(c, insets, horizontal, at, dividerSize, across);
				// Content after this divider starts just past it, at 203 in the example above.
				start = at + dividerSize;
				continue;
			}
			Component next = i + 1 < parent.getComponentCount() ? parent.getComponent(i + 1) : null;
			if (next instanceof SplitPanel) {
				end = (int) Math.round(((SplitPanel) next).getPosition() * Math.max(0, length - dividerSize));
			} else {
				// Content after the last divider fills the pane to its far end.
				end = length;
			}
			// Dividers placed out of order give zero length rather than a negative one.
			int extent = unregistered.contains(c) ? 0 : Math.max(0, end - start);
			place(c, insets, horizontal, start, extent, across);
		}
	}

	private static void place(Component c, Insets insets, boolean horizontal, int at, int extent, int across)
	{
		if (horizontal) {
			c.setBounds(insets.left + at, insets.top, extent, across);
		} else {
			c.setBounds(insets.left, insets.top + at, across, extent);
		}
	}
}
