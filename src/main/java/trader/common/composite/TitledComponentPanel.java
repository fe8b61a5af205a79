/*
 * Shows a component as the body of an expandable titled panel whose width stays fixed while its
 * height follows the content.
 */
package trader.common.composite;

import feature.ui.ExpandablePanel;

import java.awt.Component;
import java.awt.Dimension;

import trader.order.entry.ActivationHelper;
import trader.order.entry.Activatable;

/** 
 * An expandable panel which using titled component as it's body.
 */
final class TitledComponentPanel extends ExpandablePanel implements Activatable {

    private final Component wrappedComponent;

    private int preferredWidth;

    
    TitledComponentPanel(String componentName, String borderText, String icon, Component content) {
        super(componentName, borderText, icon, content);
        this.wrappedComponent = content;

        // The width is captured once, at construction, so later changes to the content's preferred
        // width do not widen the panel; only the height is recomputed.
        this.preferredWidth = super.getPreferredSize().width;
    }

    
    @Override
    public Dimension getPreferredSize() {
        return new Dimension(preferredWidth, super.getPreferredSize().height);
    }

    public void setActive(boolean isActive) {
        ActivationHelper.setActive(this, isActive);        
    }
    
    public boolean isActive() {
        return ActivationHelper.isActive(this);
    }
    
    @Override
    public boolean isEnabled() {
        // Enabled only when both this panel and the wrapped component are enabled; the container
        // panels use this when deciding whether to show a hidden entry.
        boolean isEnabled = super.isEnabled();
        
        if (!isEnabled) {
            return false;
        }
        return wrappedComponent.isEnabled();
    }
}
