package jalrorio;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Passes the list events of a combo selector's list on to a listener of its combo model, with the
 * model's selection as their source.
 */
class NetPriceKind implements ListDataListener {
    private final ComboModelAdapter adapter;
    private final ListDataListener listener;

    NetPriceKind(ComboModelAdapter adapter, ListDataListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    public void intervalAdded(ListDataEvent e) {
        // Every event is rewrapped so its source is the model's selection rather than the inner
        // list.
        listener.intervalAdded(ComboModelAdapter.wrapEventOf(adapter, e));
    }

    public void intervalRemoved(ListDataEvent e) {
        listener.intervalRemoved(ComboModelAdapter.wrapEventOf(adapter, e));
    }

    public void contentsChanged(ListDataEvent e) {
        listener.contentsChanged(ComboModelAdapter.wrapEventOf(adapter, e));
    }
}
