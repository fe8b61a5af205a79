package obtator.jconnection;

import java.io.IOException;

/**
 * A write was attempted on a connection that is not connected.
 */
public class NotConnectedException extends IOException {
    /**
     * Kept fixed so serialized forms stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    public NotConnectedException(String message) {
        super(message);
    }
}
