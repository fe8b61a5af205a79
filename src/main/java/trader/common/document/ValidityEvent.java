package trader.common.document;

import java.util.EventObject;

/** Tells that a document became valid or invalid, and whether it holds a marker. */
public class ValidityEvent extends EventObject {
    private final boolean valid;
    private final boolean marker;

    /**
     * Both flags are fixed at creation. EventObject rejects a null source with
     * IllegalArgumentException.
     */
    public ValidityEvent(Object source, boolean valid, boolean marker) {
        super(source);
        this.valid = valid;
        this.marker = marker;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean hasMarker() {
        return marker;
    }
}
