package jclient.page;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.ScaleTraderKind;

/**
 * The column layout a page is built with. It becomes ready once its columns are known; the
 * listeners that wait for that are told then.
 */
public class ScannerLayoutNewKind {
    /**
     * Copy-on-write, so a listener may remove itself while setReady walks the list.
     */
    private final List<ScaleTraderKind<ScannerLayoutNewKind>> listeners =
            new CopyOnWriteArrayList<ScaleTraderKind<ScannerLayoutNewKind>>();
    private volatile boolean ready;

    public boolean isReady() {
        return ready;
    }

    public void addListener(ScaleTraderKind<ScannerLayoutNewKind> listener) {
        // A listener already in the list is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ScaleTraderKind<ScannerLayoutNewKind> listener) {
        listeners.remove(listener);
    }

    /** Marks the layout ready and tells the listeners. */
    public void setReady() {
        // Set before the listeners run, so they see isReady true; a listener added later is not
        // told, and each call tells all of them again.
        ready = true;
        for (ScaleTraderKind<ScannerLayoutNewKind> listener : listeners) {
            listener.accept(this);
        }
    }
}
