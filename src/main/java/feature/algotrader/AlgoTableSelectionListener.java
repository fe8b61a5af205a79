/*
 * Notifies its CScreenKind owner on every list selection event, including intermediate adjusting
 * events, because getValueIsAdjusting is not checked.
 */
package feature.algotrader;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Handles algo panel selection changes.
 */
class AlgoTableSelectionListener implements ListSelectionListener {

    AlgoTableSelectionListener(CScreenKind myScreen) {
        super();
        owner = myScreen;
    }

    final CScreenKind owner;

    @Override
    public void valueChanged(ListSelectionEvent e) {
        owner.onSelectionChanged();
    }
}
