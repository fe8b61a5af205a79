package trader.common.document;

import java.util.EventListener;

/** Told when a document's validity changes. */
public interface ValidityListener extends EventListener {
    /**
     * The new validity and the marker flag are read from the event.
     */
    void validityChanged(ValidityEvent event);
}
