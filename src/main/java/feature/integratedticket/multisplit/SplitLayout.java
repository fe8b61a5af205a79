/*
 * Lays out five children in a single row: left component, left divider, center, right divider,
 * right component. Each divider is 11 pixels wide, and every child is stretched to the container
 * height. The side widths come from the components' current sizes, so the sides keep their width
 * and the center absorbs any change. Only when the container is narrower than the sides plus the
 * center's minimum do the sides shrink. The five components are fixed at construction, and the add
 * and remove callbacks ignore their arguments. Every placement also passes the side widths to the
 * dividers.
 */
package feature.integratedticket.multisplit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

import javax.swing.JComponent;

class SplitLayout implements LayoutManager2
{ 
	private final JComponent leftComponent;
	private final JComponent centerComponent;
	private final JComponent rightComponent;
	private final DividerComponent leftDivider;
	private final DividerComponent rightDivider;

	public SplitLayout(JComponent leftComponent,DividerComponent leftDivider,JComponent centerComponent,DividerComponent rightDivider,JComponent rightComponent)
	{
		super();
		this.leftComponent = leftComponent;
		this.leftDivider = leftDivider;
		this.centerComponent = centerComponent;
		this.rightDivider = rightDivider;
		this.rightComponent = rightComponent;
    }

	public float getLayoutAlignmentX(Container target)
	{
    	return 0.0f;
	}

	public float getLayoutAlignmentY(Container target)
	{
    	return 0.0f;
	}
	
	@Override
	public void addLayoutComponent(Component comp, Object constraints)
	{
	}
	
	@Override
	public void addLayoutComponent(String name, Component comp)
	{
	}
	
	@Override
	public void removeLayoutComponent(Component comp)
	{
	}

	@Override
	public Dimension maximumLayoutSize(Container target)
	{
    	// The layout reports no upper bound.
    	return new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE);
	}

	@Override
	public Dimension preferredLayoutSize(Container target)
	{
		Dimension dimension = centerComponent.getPreferredSize();
    	// Adds the two 11-pixel dividers to the center's width. The height is the center's alone,
    	// so the side components do not affect the reported size.
    	dimension.width += 11+11;
    	return dimension;
	}

	@Override
	public Dimension minimumLayoutSize(Container target)
	{
		Dimension dimension = centerComponent.getMinimumSize();
    	dimension.width += 11+11; 
    	return dimension;
	}

	@Override
	public void invalidateLayout(Container target){}

	@Override
	public void layoutContainer(Container parent)
	{
		boolean invokeAfterSuccess;
		int modeFlag = SplitPanel.modeFlag;
				
		Dimension parentSize = parent.getSize();
		int parentWidth = parentSize.width;
		int parentHeight = parentSize.height;
		 
		// This is the center's minimum width plus 22.
		int minimumParentWidth = minimumLayoutSize(parent).width;
		
		if (modeFlag == 0) {
			if (parentWidth < minimumParentWidth)
			{
				// A container narrower than this minimum leaves every child where it is.
				return;
			}
			// When the left divider has zero width, the center gets the full width minus 22 and
			// both sides get zero.
			if (isLeftDividerHidden()) 
			{
				layoutCenter(parentWidth, parentHeight);
				return;
			}
			// New widths are computed only when the container width differs from the children's
			// current total. Otherwise only the heights are refreshed, and the widths are kept.
			invokeAfterSuccess = isWidthMismatch(parentWidth);
		}
		else
		{
			invokeAfterSuccess = parentWidth != 0;
		}
		 
		if (invokeAfterSuccess) {
           layoutHorizontal(parentWidth, parentHeight); 
           if (modeFlag == 0) 
           {
				return;
        	}
		}
     
		placeWithHeight(parentHeight); 
	}

	private boolean isWidthMismatch(int parentWidth) 
	{
	       int total = totalWidth();
	       if (SplitPanel.modeFlag == 0)
	       {
	    	   return parentWidth != total;
	       }
	       return (parentWidth & 1) != 0;
	}

	private int totalWidth() {
	       // Current widths of the left, center and right components, plus 22 for the two
	       // dividers.
	       return leftComponent.getSize().width+centerComponent.getSize().width+rightComponent.getSize().width + 11+11;
	}
 
	private void layoutHorizontal(int parentWidth, int parentHeight) 
	{
		int modeFlag = SplitPanel.modeFlag;
		int leftWidth = leftComponent.getSize().width;
		int rightWidth = rightComponent.getSize().width;
		// The center's minimum width, not its current width, decides whether the sides must give
		// up space.
		int centerWidth = centerComponent.getMinimumSize().width;   
		int requiredWidth = leftWidth + centerWidth + rightWidth + 11+11;
		
		if (modeFlag != 0)
		{
			placeComponents(leftWidth, parentWidth - requiredWidth, rightWidth, parentHeight);
			return;
		}
		
        if (parentWidth < requiredWidth) 
        {
        	//	Not enough room: shrink the side components, splitting the shortfall between them
        	int extra = parentWidth - centerWidth - (11+11);
        	int ignoredAmount = (leftWidth + rightWidth);
        	int p = extra - ignoredAmount;
        	int forcedAmount = p / 2;
        	if(p < 0 && forcedAmount*2 != p)
        	{
	            if ((ignoredAmount % 2) == 0) 
	            {
	                forcedAmount--;
	            }
        	}
        	int rightChange = p - forcedAmount;
	    	int newLeftWidth = leftWidth + forcedAmount;
	    	// If the left width would go negative, its deficit is moved to the right side; a right
	    	// deficit then moves back to the left, and the left is clamped at zero.
	    	if(newLeftWidth < 0)
	    	{
                rightChange += newLeftWidth;
	    		newLeftWidth = 0;
        	} 
	        int newRightWidth = rightWidth + rightChange;
	        if(newRightWidth < 0)
	        {
		        newLeftWidth += newRightWidth;
		        newRightWidth = 0;
		        if(newLeftWidth < 0)
		        {
		        	newLeftWidth = 0;
		        } 
           }
	       placeComponents(newLeftWidth, centerWidth, newRightWidth, parentHeight);
	       return;
		}
        
		// With enough room, both sides keep their widths and the center gets all the rest, which
		// may be more than its minimum.
		placeComponents(leftWidth, parentWidth - leftWidth - rightWidth - (11+11), rightWidth, parentHeight);  
	}

	/**
	 * Places the children left to right from x=0. Example: left 44 and center 100 put the left
	 * divider at 44, the center at 55, the right divider at 155 and the right component at 166.
	 */
	void placeComponents(int leftWidth, int centerWidth, int rightWidth, int height)
	{
		// Old widths are read before setBounds so they can be compared with the new widths and
		// passed to the resize hooks.
		int oldLeftWidth = leftComponent.getBounds().width;
		leftComponent.setBounds(0, 0, leftWidth, height);
		leftDivider.setBounds(0 +leftWidth, 0, 11, height);
        leftDivider.setPanelWidth(leftWidth);
        centerComponent.setBounds(0 + leftWidth + 11, 0, centerWidth, height);
        rightDivider.setBounds(leftWidth + 11 + centerWidth, 0, 11, height);
        rightDivider.setPanelWidth(rightWidth);
        int oldRightWidth = rightComponent.getBounds().width;
        rightComponent.setBounds(leftWidth + 11 +  centerWidth + 11, 0, rightWidth, height);
        int currentAmount = oldLeftWidth;
        int newAmount = leftWidth;
		if(SplitPanel.modeFlag == 0)
		{
	        if (oldLeftWidth != leftWidth) 
	        {
	           onLeftResized(leftWidth, oldLeftWidth);
	        }
	        currentAmount = oldRightWidth;
	        newAmount = rightWidth;
	    }
        // In a non-zero mode the comparison uses the left widths, while the hook still receives
        // the right widths.
        if (currentAmount != newAmount)
        {
            onRightResized(rightWidth, oldRightWidth);
        }
    }
	
	/**
	 * Called from placeComponents when a side's width has changed; the body here is empty.
	 */
	void onLeftResized(int newSize, int old)
	{
		//	Nothing to do
	}
	
	void onRightResized(int newSize, int old)
	{
		//	Nothing to do
	}
	
	/**
	 * Reapplies the current widths with a new height, for when only the container height has
	 * changed.
	 */
	private void placeWithHeight(int height) 
	{       
		int leftWidth = leftComponent.getSize().width;
		int centerWidth = centerComponent.getSize().width;
		int rightWidth = rightComponent.getSize().width;
		placeComponents(leftWidth, centerWidth, rightWidth, height);
	}
 
	private void layoutCenter(int parentWidth, int height) 
	{ 
		// Both sides get zero width; the two dividers still take 22 pixels.
		placeComponents(0,parentWidth -(11+11), 0, height);
	} 
  
	private boolean isLeftDividerHidden() 
	{
		int leftDividerLeftWidth = leftDivider.getSize().width;
		if (SplitPanel.modeFlag == 0)
		{
			return leftDividerLeftWidth == 0;
		}
		return (leftDividerLeftWidth & 1) != 0;
	} 
}
