package trader.order.entry;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.PmKind;

/**
 * The quotes of the order manager that are live: quote requests add their quote while it is
 * open. Updates of a quote are run through the table on the event thread.
 */
public class BaseNewswireTable {

    private final List<PmKind> quotes = new ArrayList<PmKind>();

    public synchronized void add(PmKind quote) {
        // A quote already held is not added twice, so one remove takes it out.
        if (!quotes.contains(quote)) {
            quotes.add(quote);
        }
    }

    public synchronized boolean remove(PmKind quote) {
        return quotes.remove(quote);
    }

    public synchronized boolean contains(PmKind quote) {
        return quotes.contains(quote);
    }

    public synchronized int size() {
        return quotes.size();
    }

    /** Runs the update on the event thread: at once when called there, else later. */
    public void execute(Runnable update) {
        // On the event thread the update has run when execute returns; from any other thread it
        // runs after this call.
        if (SwingUtilities.isEventDispatchThread()) {
            update.run();
        } else {
            SwingUtilities.invokeLater(update);
        }
    }
}
