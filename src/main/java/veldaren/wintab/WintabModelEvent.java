package veldaren.wintab;

import java.util.EventObject;

/**
 * A change of the model of a window tab.
 */
public class WintabModelEvent extends EventObject {

    public WintabModelEvent(Object source) {
        super(source);
    }

    /** Whether the change is of the model's observing status; other kinds of change say no. */
    public boolean isObservingStatusChange() {
        // Subclasses for observing-status changes override this to return true.
        return false;
    }
}
