package trader.option.logic;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Has an option order filter applied again, on the event thread, when the quote table's rows
 * change.
 */
class QuoteRequest implements TableModelListener {
    private final OptionOrderFilter filter;

    QuoteRequest(OptionOrderFilter filter) {
        this.filter = filter;
    }

    public void tableChanged(TableModelEvent e) {
        // Every table event posts one refresh to the event thread, whichever rows it names.
        SwingUtilities.invokeLater(OptionOrderFilter.refreshTaskOf(filter));
    }
}
