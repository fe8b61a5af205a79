package obtator.jauthentication;

/**
 * The body bytes of a packet.
 */
class NewswireOwner {
    private final byte[] data;

    NewswireOwner(byte[] data) {
        // Keeps a private copy. A null body becomes an empty one.
        this.data = data == null ? new byte[0] : data.clone();
    }

    byte[] getData() {
        // Returns a fresh copy on each call, so callers cannot change the body.
        return data.clone();
    }
}
