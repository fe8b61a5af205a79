package com.ib.nia.omed.view.seriesnav;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.nia.refstore.RefStoreKey;

/**
 * A table of the legs of a model. Dividend updates from the service are applied to it on the
 * event thread.
 */
class LegSelector extends JScrollPane {
    final LegTableModel legModel = new LegTableModel();

    LegSelector() {
        setViewportView(new JTable(legModel));
    }

    /** Applies a dividend schedule from the store to its leg, on the event thread. */
    void onDividends(DividendSchedule2 schedule, RefStoreKey source) {
        // A new task is posted per schedule, and invokeLater runs them in the order of the calls.
        SwingUtilities.invokeLater(new ContractUpdateTask(this, schedule, source));
    }
}
