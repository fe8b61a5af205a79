package jtable.layout;

import java.util.Vector;

import jclient.AppContext;

import jcolumn.ArLayout;
import jcolumn.Layout;

/**
 * The column layouts of the user settings: the per-table variations of the base layouts.
 */
public class ArColumnLayout extends Vector<ColumnLayout> {

    /**
     * Binds every column layout to the session and to the live base layout of the same name,
     * looked up among the layouts and then the watch list layouts; a layout whose base is not
     * found keeps the one it has.
     */
    public void init(AppContext context, ArLayout layouts, ArLayout watchListLayouts) {
        for (ColumnLayout layout : this) {
            // Every layout gets the context, also one without a base layout.
            layout.setContext(context);
            Layout base = layout.getBaseLayout();
            if (base == null) {
                continue;
            }
            Layout live = layouts == null ? null : layouts.find(base.getName());
            // A layout of the same name among the layouts wins over a watch list layout.
            if (live == null && watchListLayouts != null) {
                live = watchListLayouts.find(base.getName());
            }
            if (live != null) {
                layout.setBaseLayout(live);
            }
        }
    }

    /** Drops the per-table layouts, so that each table builds its layout again from its base layout. */
    public void reset() {
        // The registered listeners stay.
        clear();
    }

    /** The listeners of each scope, with what each runs when its layout changes. */
    private final java.util.List<Object[]> listeners = new java.util.concurrent.CopyOnWriteArrayList<Object[]>();

    /**
     * Registers the listener for the changes of its layout in the scope; the handler runs on each
     * change, and at once when notifyNow is set. Destroying the listener unregisters it.
     */
    public void addListener(LayoutScope scope, boolean notifyNow, final jclient.LayoutListener listener,
            Runnable handler) {
        // The entry holds scope, listener and handler in that order; fireLayoutChanged reads
        // places 1 and 2.
        final Object[] entry = new Object[] { scope, listener, handler };
        listeners.add(entry);
        listener.setDestroyAction(new Runnable() {
            public void run() {
                // The exact array is removed; the copy-on-write list allows this while a
                // notification is running.
                listeners.remove(entry);
            }
        });
        if (notifyNow && handler != null) {
            handler.run();
        }
    }

    /** Tells the listeners of the layout with the id that it changed. */
    public void fireLayoutChanged(jcolumn.Layout layout) {
        // The loop runs over a snapshot, so handlers that add or remove listeners do not change
        // this pass.
        for (Object[] entry : listeners) {
            jclient.LayoutListener listener = (jclient.LayoutListener) entry[1];
            // A null layout notifies no one.
            if (layout != null && listener.getLayoutId() == layout.getId()) {
                listener.layoutChanged(layout);
                if (entry[2] != null) {
                    ((Runnable) entry[2]).run();
                }
            }
        }
    }
}
