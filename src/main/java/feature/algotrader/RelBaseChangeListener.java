package feature.algotrader;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** A new base price on a relative price line computes the line's price again. */
class RelBaseChangeListener implements ChangeListener {
    final AlgoPricePanel panel;

    RelBaseChangeListener(AlgoPricePanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Runs on every change of the base value, so each change refreshes the line once.
        panel.refreshSubscriptions();
    }
}
