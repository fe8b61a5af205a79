package veldaren.wintab;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Told of the events of a tab model.
 */
public interface EndEventListener extends EventListener {

    /**
     * Takes a plain EventObject, so a listener must check the event's type itself.
     */
    void onEvent(EventObject event);
}
