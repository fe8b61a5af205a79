package feature.integratedticket.orderentry;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows or hides the panel's detail area whenever the checkbox item state changes.
 */
class VisibilityToggleListener implements ItemListener
{

    final ClickTraderPanel panel;

    VisibilityToggleListener(ClickTraderPanel panel)
    {
        this.panel = panel;
    }

    /**
     * Invoked when an item has been selected or deselected by the user.
     * The code written for this method performs the operations
     * that need to occur when an item is selected (or deselected).
     */
    public void itemStateChanged(ItemEvent itemEvent)
    {
        // Toggle the panel's visibility.
        ClickTraderPanel.getDetailPanel(panel).setVisible(!ClickTraderPanel.getDetailPanel(panel).isVisible());

        // Needed so the container resizes after the detail panel appears or disappears.
        panel.refreshLayout();
    }
}
