/*
 * Remembers the price field's text when the field gains focus. When focus is lost, refreshes the
 * price panel's subscriptions only if the text now differs, so moving through the field without
 * editing triggers no refresh.
 */
package feature.algotrader;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Refreshes the price panel's subscriptions when the price field text
 * changed while the field had focus.
 */
class OrderFieldFocusListener implements FocusListener {
    OrderFieldFocusListener(AlgoPricePanel algoPricePanel, AlgoLinesPanel linesPanel) {
        super();
        owner = algoPricePanel;
        panel = linesPanel;
        lastText = "";
    }

    final AlgoLinesPanel panel;
    final AlgoPricePanel owner;
    String lastText;

    public void focusGained(FocusEvent e) {
        lastText = AlgoPricePanel.getPriceField(owner).getText();
    }

    public void focusLost(FocusEvent e) {
        if (lastText == null) {
            return;
        }
        // Text that was edited and then restored to the same value also counts as unchanged.
        if (lastText.equals(AlgoPricePanel.getPriceField(owner).getText())) {
            return;
        }
        owner.refreshSubscriptions();
    }
}
