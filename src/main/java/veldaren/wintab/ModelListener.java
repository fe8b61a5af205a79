package veldaren.wintab;

import java.util.EventObject;

/**
 * Hears the changes of a tab's data model.
 */
public interface ModelListener {

    /**
     * WintabListener gives this an empty default, so only listeners that care override it.
     */
    void modelChanged(EventObject event);
}
