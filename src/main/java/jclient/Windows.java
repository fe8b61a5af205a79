package jclient;

import trader.common.AlertFilterBase;
import trader.common.TabEventListener;
import trader.tab.TabFrames;
import trader.tab.TradeWindow;

/**
 * Returned by {@link AppContext#windows()}: the open trade records (windows), searched by a filter
 * or walked by a listener.
 */
public class Windows {
    /**
     * Read only by iterator; the record searches go by Frame.getFrames instead.
     */
    private final TabFrames frames = new TabFrames();

    /** The open records: the shown or packed trade windows and client frames. */
    private static java.util.List<TradeRecord> records() {
        // Built anew on every call from the frames alive at that moment.
        java.util.List<TradeRecord> records = new java.util.ArrayList<TradeRecord>();
        for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
            // getFrames can still return disposed frames until they are collected; isDisplayable
            // drops them.
            if (frame instanceof TradeRecord && frame.isDisplayable()) {
                records.add((TradeRecord) frame);
            }
        }
        return records;
    }

    /** The first open record the filter accepts; null when none does. */
    public TradeRecord findWindow(AlertFilterBase filter) {
        // Records are tried in getFrames order, so when two records match, that order decides
        // which is returned.
        for (TradeRecord record : records()) {
            if (filter.accept(record)) {
                return record;
            }
        }
        return null;
    }

    private final IssuerViewer issuerViewer = new IssuerViewer();

    /** Opens the issuer windows of the rows' contracts. */
    public IssuerViewer issuerViewer() {
        return issuerViewer;
    }

    private final CalendarViewer calendarViewer = new CalendarViewer();

    /** Opens the company calendar windows of contracts. */
    public CalendarViewer calendarViewer() {
        return calendarViewer;
    }

    /** The open records. */
    public Windows getOpenWindows() {
        // The same object, not a copy; later searches see the frames open then.
        return this;
    }

    /** Same as findWindow. */
    public TradeRecord find(AlertFilterBase filter) {
        return findWindow(filter);
    }

    /** The open restricted window of the kind that shows the contract; null when none does. */
    public lannovio.IRestrictedWindow findWindow(lannovio.IRestrictedWindow.Type type, Contract2 contract) {
        // A window without a contract never matches, and a null contract finds nothing.
        for (lannovio.IRestrictedWindow window : AppContext.getInstance().getWindowRegistry().getWindows(type)) {
            if (window.getContract() != null && window.getContract().equals(contract)) {
                return window;
            }
        }
        return null;
    }

    /** Tells the listener each open record; returns null, as a walk finds nothing itself. */
    public TradeRecord findWindow(TabEventListener listener) {
        // Every open record is visited; the walk never stops early.
        for (TradeRecord record : records()) {
            listener.onUpdate(record);
        }
        return null;
    }

    /** The open trade windows, each in a holder of its own. */
    public trader.common.RecordIterator iterator() {
        java.util.List<trader.common.WindowHolder> holders = new java.util.ArrayList<trader.common.WindowHolder>();
        for (TradeWindow window : frames.windows()) {
            // The holder's index is its place in the list: 0 for the first window, 1 for the next.
            trader.common.WindowHolder holder = new trader.common.WindowHolder(window.getTitle(), holders.size());
            holder.setWindow(window);
            holders.add(holder);
        }
        return new trader.common.RecordIterator(holders);
    }
}
