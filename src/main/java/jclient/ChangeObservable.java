package jclient;

public class ChangeObservable extends ListenerSet {

    public void deleteObserver(Object listener) {
        removeObserver(listener);
    }

    public void deleteObservers() {
        for (Object listener : getListeners()) {
            removeListener(listener);
        }
    }

    /** Tells every registered java.util.Observer that the source changed. */
    public void notifyObservers() {
        for (Object listener : getListeners()) {
            // Listeners that are not java.util.Observer are skipped. Observers get null for both
            // the observable and the argument.
            if (listener instanceof java.util.Observer) {
                ((java.util.Observer) listener).update(null, null);
            }
        }
    }
}
