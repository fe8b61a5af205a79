/*
 * Shows or hides a ClickTraderPanel's OptionTraderOrderKind panel on each item event, then has the
 * owner redo its layout.
 */
package feature.integratedticket.orderentry;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DetailToggleListener implements ItemListener {
    final ClickTraderPanel owner;

    DetailToggleListener(ClickTraderPanel clickTraderPanel) {
        this.owner = clickTraderPanel;
    }

    public void itemStateChanged(ItemEvent evt) {
        OptionTraderOrderKind detailPanel = ClickTraderPanel.getOptionTraderOrderKind(owner);
        // The new visibility is the opposite of the current one; the event's state change is not
        // read, so every event flips it.
        boolean visible = !ClickTraderPanel.getOptionTraderOrderKind(owner).isVisible();

        detailPanel.setVisible(visible);
        owner.updateLayout();
    }
}
