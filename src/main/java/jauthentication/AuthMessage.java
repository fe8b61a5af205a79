package jauthentication;

/**
 * An authentication message passed on to the farm connection that is being authenticated: its
 * payload, written to the connection as it is.
 */
public class AuthMessage {
    private final byte[] payload;

    public AuthMessage(byte[] payload) {
        // The array is kept as given, not copied, so later changes by the caller show through.
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
