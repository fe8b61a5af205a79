/*
 * Flips the visibility of a ClickTraderPanel's ChartTimeSalesKind panel on each item event,
 * ignoring the state the event reports, then has the owner redo its layout so the change shows.
 */
package feature.integratedticket.orderentry;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SummaryToggleListener implements ItemListener {
    final ClickTraderPanel owner;

    SummaryToggleListener(ClickTraderPanel clickTraderPanel) {
        this.owner = clickTraderPanel;
    }

    public void itemStateChanged(ItemEvent evt) {
        ChartTimeSalesKind summaryPanel = ClickTraderPanel.getChartTimeSalesKind(owner);
        boolean visible = !ClickTraderPanel.getChartTimeSalesKind(owner).isVisible();

        summaryPanel.setVisible(visible);
        owner.updateLayout();
    }
}
