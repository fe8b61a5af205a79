/*
 * Flips the visibility of a ClickTraderPanel's session state panel on each item event, whatever
 * state the event reports, then has the owner redo its layout.
 */
package feature.integratedticket.orderentry;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OutlineToggleListener implements ItemListener {
    final ClickTraderPanel owner;

    OutlineToggleListener(ClickTraderPanel clickTraderPanel) {
        this.owner = clickTraderPanel;
    }

    public void itemStateChanged(ItemEvent evt) {
        ClickTraderPanel.getSessionStatePanel(owner).setVisible(!ClickTraderPanel.getSessionStatePanel(owner).isVisible());
        owner.updateLayout();
    }
}
