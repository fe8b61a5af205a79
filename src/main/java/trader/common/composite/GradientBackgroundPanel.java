/*
 * Wraps one component in a BorderLayout panel that paints a vertical gradient behind it. It also
 * reports facts about the wrapped component, such as whether it is an ActivationHelper or an
 * OrderEntryComponent shown disabled. A hierarchy listener is installed at construction.
 * makeTransparent clears opacity through a subtree so the gradient can show through the children.
 */
package trader.common.composite;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import veldaren.plaf.DefaultColorsFactory;
import veldaren.plaf.ScrollArrowButton;

import trader.order.entry.ActivationHelper;
import trader.order.entry.OrderEntryComponent;

public class GradientBackgroundPanel extends JPanel {
	
	private Component wrapped;
	
	public boolean isWrappingActive() {
	    return wrapped instanceof ActivationHelper;
	}
	
	public boolean isShowDisabled() {
	    return wrapped instanceof OrderEntryComponent && ((OrderEntryComponent)wrapped).getDisplayMode() == ComponentElement.DisplayMode.SHOW_DISABLED;
	}
	
    public OrderEntryComponent getOrderEntryComponent() {
	    return wrapped instanceof OrderEntryComponent ? (OrderEntryComponent)wrapped : null;
	}
    
	public GradientBackgroundPanel(Component component) {
		super(new BorderLayout());
		this.wrapped = component;
		addHierarchyListener(new AttributeWriter(this));
		add(component);
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		int height = getHeight();
		Color color1 = DefaultColorsFactory.getColors().getBackgroundColor();
		Color color2 = DefaultColorsFactory.getGradientColors().getStartColor();
		// The gradient runs from the start color at the top to the background color at a tenth of
		// the height; with height 200 it ends at y = 20, and the rest is filled with the
		// background color.
		GradientPaint gp = new GradientPaint(0, 0, color2, 0,
						       (float)(height * 0.1), color1);
		g2.setPaint(gp);
		// Only the clip area is filled, and super.paint then draws the children on top of it.
		Rectangle rect = g2.getClipBounds();
		g2.fillRect(rect.x, rect.y, rect.width, rect.height);
		super.paint(g);
		
	}

	static void makeTransparent(Component componentc) {
		makeTransparentRecursively(componentc);
	}
	
	/**
	 * Only panels, viewports, scroll panes and scroll arrow buttons are made non-opaque; other
	 * components keep their opacity, but their children are still visited.
	 */
	static private void makeTransparentRecursively(Component component) {
		if ((component instanceof JPanel) 
			|| (component instanceof JViewport) 
			|| (component instanceof JScrollPane)
			|| (component instanceof ScrollArrowButton)) {
			((JComponent)component).setOpaque(false);
		}
		
		if (component instanceof Container) {
			for (int i = 0; i < ((Container)component).getComponentCount(); i ++) {
				makeTransparentRecursively(((Container)component).getComponent(i));
			}
		}
	}    
}
