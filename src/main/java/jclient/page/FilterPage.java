package jclient.page;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.AppContext;
import jclient.Order;

import jtoolbar.ToolbarButton;

import talrenex.history.HistoryListener;

import veldaren.dayofweek.DayOfWeekSelection;
import veldaren.enumfilter.EnumFilter;

/**
 * A page that filters the orders a view shows: by the days of the week selected and by the
 * types of event the filter lets through. Its toolbar button sits in the session's toolbar at the
 * page's slot; the view hears each change of the filter through the change listeners.
 */
public abstract class FilterPage {

    protected DayOfWeekSelection dayOfWeekSelection;
    protected EnumFilter enumFilter;
    protected ToolbarButton completedOrdersButton;
    /** Where the page's button goes in the toolbar; the first place unless a page says otherwise. */
    protected int toolbarSlot;
    /** Told of the history that fills the toolbar button; none unless a page sets one. */
    protected HistoryListener toolbarListener;

    /**
     * Copy-on-write, so refreshFilter walks a snapshot without a lock, and a listener may add or
     * remove listeners while it runs.
     */
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

    /** True when the page shows the order at all, whatever the filter. */
    protected abstract boolean isOrderVisible(Order o);

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /** Tells the view that the filter changed, so it filters its orders again. */
    protected void refreshFilter() {
        // One event is shared by all listeners; its source is the page.
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }

    protected AppContext getClientApp() {
        return AppContext.getInstance();
    }

    /** The session's order history, which the page's history listeners hear. */
    protected talrenex.history.HistoryManager context() {
        // Looked up on each call, so it is always the current instance's history.
        return getClientApp().getHistoryManager();
    }
}
