/*
 * Stacks a container's children top to bottom inside a framed border, with a separator after each
 * one. As in the horizontal panel, addComponent wraps named ContentComponents in a
 * TitledComponentPanel and hides entries in DO_NOT_SHOW mode until setActive(true) shows the
 * enabled ones. Child counts and indexes are found by halving positions to skip the separators.
 */
package trader.common.composite;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import belvalio.IContentProvider;

import veldaren.plaf.SmartLineBorder;

import trader.common.SwingUiUtils;
import trader.order.entry.ActivationHelper;
import trader.order.entry.Activatable;
import trader.order.entry.ContentComponent;
import trader.order.entry.OrderEntryComponent;

 class VerticalContainerPanel extends JPanel implements OrderManager, Activatable {
    
    private final JPanel panel = new JPanel();
    
    private final ContainerElement container;
    
    private final List hiddenComponents = new ArrayList();
    
    
    public ContainerElement getContainer() {
        return container;
    }
    
    public String getType() { return ContainerElement.TYPE_VERTICAL; };
    
	public VerticalContainerPanel(ContainerElement container, String name) {
		super(new java.awt.BorderLayout());
        
        this.container = container;
        
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        
		// Placed at NORTH so the stacked content keeps its preferred height at the top instead of
		// stretching over the whole area.
		add(panel, java.awt.BorderLayout.NORTH);
		setBorder(SwingUiUtils.createFramedBorder(""));
	}
	

    public void addComponent(JComponent component, String borderText, String componentName) {
    
        JComponent certainComponent;
        
        if (null == componentName || !(component instanceof ContentComponent)) {
            addWithSeparator(component);
            certainComponent = component;
        } else {
            // only a ContentComponent moves its titled border out into the container
            String title = borderText;
            
            // The title comes from a TitledBorder or, failing that, a SmartLineBorder; the first
            // check removes the border, so the second applies only when there was no TitledBorder.
            if (component.getBorder() instanceof TitledBorder) {
                title  = ((TitledBorder) component.getBorder()).getTitle();
                component.setBorder(null);
            }
            
            if (component.getBorder() instanceof SmartLineBorder) {
                title  = ((SmartLineBorder) component.getBorder()).getText();
                component.setBorder(null);
            }
            
            TitledComponentPanel panel = new TitledComponentPanel(componentName, title, null, component);
            certainComponent = panel;
            addWithSeparator(panel);
        }
        
        // Only an OrderEntryComponent in DO_NOT_SHOW mode is tracked, and the object hidden is the
        // one in the panel, the wrapper when there is one.
        if (!(component instanceof OrderEntryComponent) || 
            ((OrderEntryComponent)component).getDisplayMode() != ComponentElement.DisplayMode.DO_NOT_SHOW) {
            return;
        }
        hiddenComponents.add(certainComponent);
        certainComponent.setVisible(false);
    }

    @Override
    public Dimension getMaximumSize() {
        // keep the preferred width, allow unlimited height
        return new Dimension(getPreferredSize().width, Integer.MAX_VALUE);
    }
    
    /**
     * Every child is followed by one separator, so the panel always holds an even number of
     * components, which getChildCount and indexOf rely on.
     */
    private void addWithSeparator(Component component) {
        panel.add(component);
        panel.add(SwingUiUtils.createSeparator());
    }
    
    public void detachProvider(IContentProvider provider) {
        ContainerElement.detachAll(this, provider);
    }
    
    public void attachProvider(IContentProvider provider) {
        ContainerElement.attachAll(this, provider);
    }
    
    /**
     * With three children the panel holds six components, and this returns 3.
     */
    public int getChildCount() {
        return panel.getComponentCount() / 2;
    }
    
    public int indexOf(Component ch) {
        // every component is followed by a separator, so this is (i / 2)
        for (int i = 0; i < panel.getComponentCount(); i ++) {
            if (panel.getComponent(i) == ch) {
                // A child at position 4 gives index 2, and the separator after it at position 5
                // also gives 2; a wrapped component is matched only through its wrapper.
                return i / 2;
            }
        }
        return -1;
    }
    
    public void refresh() {
    }
    
    /**
     * On activation a tracked entry is shown only if it is enabled, and on deactivation all
     * tracked entries are hidden; the activation state is updated after that.
     */
    public void setActive(boolean isActive) {
        for (Iterator i = hiddenComponents.iterator(); i.hasNext();) {
            Component component = (Component) i.next();
            component.setVisible(isActive ? component.isEnabled() : false);
        }
        
        ActivationHelper.setActive(this, isActive);
    }
    
    public boolean isActive() {
        return ActivationHelper.isActive(this);
    } 
}
