package trader.option.logic;

import javax.swing.SwingUtilities;

import trader.option.data.OptionData;
import trader.option.data.OptionDataListener;

/**
 * Has an option order filter applied again, on the event thread, when the tracked options change.
 */
class HistoryRequest implements OptionDataListener {
    private final OptionOrderFilter filter;

    HistoryRequest(OptionOrderFilter filter) {
        this.filter = filter;
    }

    public void onOptionDataChanged(OptionData data) {
        // Data changes may come off the event thread; each change posts one refresh there.
        SwingUtilities.invokeLater(OptionOrderFilter.refreshTaskOf(filter));
    }
}
