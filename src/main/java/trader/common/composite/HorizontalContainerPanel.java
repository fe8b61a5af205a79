/*
 * Lays out a container's children side by side in a horizontal box and tracks which of them start
 * hidden. addComponent wraps each named ContentComponent in a TitledComponentPanel, moving its
 * titled border text to the wrapper. It also records entries whose display mode is DO_NOT_SHOW,
 * and setActive later shows those only while the panel is active and the entry is enabled.
 * Provider attach and detach delegate to the tree walks in ContainerElement.
 */
package trader.common.composite;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

import belvalio.IContentProvider;

import trader.order.entry.ActivationHelper;
import trader.order.entry.Activatable;
import trader.order.entry.ContentComponent;
import trader.order.entry.OrderEntryComponent;

class HorizontalContainerPanel extends JPanel implements OrderManager, Activatable {
    
    private final JPanel outerPanel = new JPanel();
    
    private final JPanel innerPanel = new JPanel();
    
    private final JScrollPane scrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    
    private final ContainerElement container;
    /**
     * Holds the objects actually added to innerPanel, the wrapper when one was made, so visibility
     * is toggled on what the layout holds.
     */
    private final List hiddenComponents = new ArrayList();
    
    public ContainerElement getContainer() {
        return container;
    }
    
    public String getType() { return ContainerElement.TYPE_HORIZONTAL; };
    
    public HorizontalContainerPanel(ContainerElement container, String name) {
        setLayout(new BorderLayout());
        
        this.container = container;
        
        // Create a panel to show the inner stuff
        innerPanel.setLayout(new BoxLayout(innerPanel, BoxLayout.X_AXIS));
        
        // Put a wrapper panel around the inner panel
        outerPanel.setLayout(new BoxLayout(outerPanel, BoxLayout.X_AXIS));
        outerPanel.add(innerPanel);
        
        // A null name puts the content in a borderless scroll pane that scrolls vertically only;
        // otherwise the panel is added directly, without scrolling.
        if (null == name) {
            scrollPane.setViewportView(outerPanel);
            scrollPane.setBorder(null);
            add(scrollPane);
        } else {
            add(outerPanel);
        }
        
    }
    
    public void addComponent(JComponent component, String borderText, String componentName) {
        
        JComponent security;
        if (null == componentName || !(component instanceof ContentComponent)) {
            innerPanel.add(component);
            security = component;
        } else {
            // only a ContentComponent moves its titled border out into the container
            String text = borderText;
            
            // A TitledBorder's title overrides the given borderText, and the border is removed so
            // that only the wrapper shows the title.
            if (component.getBorder() instanceof TitledBorder) {
                text  = ((TitledBorder) component.getBorder()).getTitle();
                component.setBorder(null);
            }
            
            TitledComponentPanel panel = new TitledComponentPanel(componentName, text, null, component);
            innerPanel.add(panel);
            security = panel;
        }
        
        // Only an OrderEntryComponent in DO_NOT_SHOW mode is hidden and remembered; everything
        // else stays visible and untracked.
        if (!(component instanceof OrderEntryComponent) || 
            ((OrderEntryComponent)component).getDisplayMode() != ComponentElement.DisplayMode.DO_NOT_SHOW) {
            return;
        }
        hiddenComponents.add(security);
        security.setVisible(false);
    }
    
    public void detachProvider(IContentProvider provider) {
        ContainerElement.detachAll(this, provider);
    }
    
    public void attachProvider(IContentProvider provider) {
        ContainerElement.attachAll(this, provider);
    }
    
    public int getChildCount() {
        return innerPanel.getComponentCount();
    }
    
    /**
     * Compares by reference against innerPanel's direct children, so a wrapped component is found
     * only through its TitledComponentPanel; returns -1 when it is absent.
     */
    public int indexOf(Component ch) {
        for (int i = 0; i < innerPanel.getComponentCount(); i ++) {
            if (innerPanel.getComponent(i) == ch) {
                return i;
            }
        }
        return -1;
    }
    
    public void refresh() {
    }

    public void setActive(boolean isActive) {
        ActivationHelper.setActive(this, isActive);
        
        for (Iterator i = hiddenComponents.iterator(); i.hasNext();) {
            Component component = (Component) i.next();
            // Deactivating hides every tracked entry; activating shows one only if isEnabled is
            // true, which for a TitledComponentPanel also requires the wrapped component to be
            // enabled.
            component.setVisible(isActive ? component.isEnabled() : false);
        }
    }

    public boolean isActive() {
        return ActivationHelper.isActive(this);
    } 
}
