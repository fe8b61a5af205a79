package trader.common;

import java.util.Observable;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * The model of an order book view: whether the book is active (its state), whether it may be
 * edited, and the listeners told when the state or the book's rows change.
 */
public class OrderBookModel {

    /** The active flag as last reported to the listeners; ChangeObserver keeps it. */
    boolean active;

    private final BookState state = new BookState();
    private final EventListenerList listeners = new EventListenerList();
    private boolean readOnly;

    public OrderBookModel() {
        // The observer is handed this model from within the constructor.
        state.addObserver(new ChangeObserver(this));
    }

    public BookState getState() {
        return state;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(ChangeListener.class, listener);
    }

    private void notifyListeners() {
        ChangeEvent event = new ChangeEvent(this);
        // getListeners returns a new array, so a listener may unregister during the loop.
        for (ChangeListener listener : listeners.getListeners(ChangeListener.class)) {
            listener.stateChanged(event);
        }
    }

    /**
     * A concurrent map, so records may be read and set from several threads. It holds no null key
     * or value, so setRecord with a null key throws, while getRecord answers null.
     */
    private final java.util.Map<Object, Object> records = new java.util.concurrent.ConcurrentHashMap<Object, Object>();

    /** The record of the book for the key; null when it holds none. */
    public Object getRecord(Object key) {
        return key == null ? null : records.get(key);
    }

    /** Keeps the record for the key, or drops it for null; the listeners hear the change. */
    public void setRecord(Object key, Object record) {
        // Null means removal, because the map cannot store a null value.
        if (record == null) {
            records.remove(key);
        } else {
            records.put(key, record);
        }
        // Listeners are told even when nothing was stored or removed.
        fireChanged(this);
    }

    /** The value a bound row's cell shows: its record, else its key. */
    static Object valueOf(FieldBinder row) {
        // With no record, the key itself is shown.
        return row.getRecord() != null ? row.getRecord() : row.getKey();
    }

    static BookState stateOf(OrderBookModel model) {
        return model.state;
    }

    /** The book became active or inactive. */
    static void fireStateChanged(OrderBookModel model) {
        // Sends the same plain ChangeEvent as fireChanged, so listeners cannot tell a state change
        // from a row change.
        model.notifyListeners();
    }

    /** The rows of the book changed. */
    static void fireChanged(OrderBookModel model) {
        model.notifyListeners();
    }

    /** Whether the book is active; observers hear each change of the flag. */
    public static class BookState extends Observable {
        private boolean active;

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            // An unchanged value returns early, so observers hear only real changes.
            if (this.active == active) {
                return;
            }
            this.active = active;
            // Needed before notifyObservers, or Observable skips the observers.
            setChanged();
            notifyObservers();
        }
    }
}
