package trader.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;

import feature.subscription.SubscriptionSlot;

import lannovio.BookWindow;
import lannovio.RestrictedWindow;

import jclient.Contract;
import jclient.Contract2;

/**
 * The manager of the book windows of a trader window factory: keeps the windows that are open,
 * the holders they were created into, and finds a window by a filter.
 */
public class ScanCttKind {

    /** A test on the open book windows. */
    public interface Filter {
        boolean accept(BookWindow window);
    }

    /**
     * slotFor pairs the two lists by index, so the i-th holder is taken to belong to the i-th
     * window.
     */
    private final List<BookWindow> books = new ArrayList<>();
    private final List<WindowHolder> holders = new ArrayList<>();

    /** A new, empty manager for one window factory. */
    public static ScanCttKind factory() {
        return new ScanCttKind();
    }

    /** True when the window shows the contract; an empty contract matches a window showing none. */
    static boolean shows(BookWindow window, Contract contract) {
        Contract2 shown = window.getContract();
        if (Contract.isEmpty(contract)) {
            return shown == null;
        }
        // Windows are matched by conid alone.
        return shown != null && shown.getConid() == contract.getConid();
    }

    /** The first open window that the filter accepts, or null. */
    public synchronized BookWindow find(Filter filter) {
        // Windows are tried in the order they were added; the first match wins.
        for (BookWindow book : books) {
            if (filter.accept(book)) {
                return book;
            }
        }
        return null;
    }

    /** The holders of the windows, as they are now. */
    public synchronized WindowIterator windows() {
        return new WindowIterator(holders);
    }

    /** The window whose frame is active, else the one opened last; null with no window open. */
    public synchronized BookWindow getActive() {
        for (BookWindow book : books) {
            JFrame frame = book.getFrame();
            if (frame != null && frame.isActive()) {
                return book;
            }
        }
        // With no frame active, the window added last stands in.
        return books.isEmpty() ? null : books.get(books.size() - 1);
    }

    /** A new holder to create a window into. */
    public synchronized WindowHolder createHolder() {
        // Names count from 1 and indexes from 0: the third holder is "Window 3" with index 2.
        WindowHolder holder = new WindowHolder("Window " + (holders.size() + 1), holders.size());
        holders.add(holder);
        return holder;
    }

    /** The deep data slot that an open window of the contract holds, or NO_SLOT. */
    public synchronized Object slotFor(Contract contract) {
        for (int i = 0; i < books.size(); i++) {
            BookWindow book = books.get(i);
            // The index check skips a window that has no holder at its position.
            if (shows(book, contract) && i < holders.size() && holders.get(i).getSlot() != null) {
                return holders.get(i).getSlot();
            }
        }
        return SubscriptionSlot.NO_SLOT;
    }

    /** Registers a window that was opened. */
    public synchronized void add(BookWindow book) {
        // Adding a window twice keeps a single entry.
        if (!books.contains(book)) {
            books.add(book);
        }
    }

    /** Registers the controller of a window in a holder of its own. */
    public synchronized void add(RestrictedWindow controller) {
        createHolder().setController(controller);
    }

    /** Closes the windows that show the contract of the given key. */
    public void close(String key) {
        // Windows are chosen and unregistered under the lock but closed after it, so close never
        // runs while this manager is locked. A null key closes nothing.
        List<BookWindow> closing = new ArrayList<>();
        synchronized (this) {
            for (Iterator<BookWindow> i = books.iterator(); i.hasNext();) {
                BookWindow book = i.next();
                Contract2 shown = book.getContract();
                if (shown != null && key != null && key.equals(shown.getKey())) {
                    closing.add(book);
                    i.remove();
                }
            }
        }
        for (BookWindow book : closing) {
            book.close(false);
        }
    }

    /** Drops the windows whose frames have closed. */
    public synchronized void reload() {
        // A window counts as closed once it has no frame.
        books.removeIf(book -> book.getFrame() == null);
    }
}
