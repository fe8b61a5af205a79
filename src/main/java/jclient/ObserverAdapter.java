package jclient;

import java.util.Observable;
import java.util.Observer;

/** An observer that ignores updates unless a subclass overrides update. */
public abstract class ObserverAdapter implements Observer {

    /**
     * Called on whichever thread notifies; the empty body lets subclasses override only if needed.
     */
    public void update(Observable observable, Object arg) {
    }
}
