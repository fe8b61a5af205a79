package jauthentication;

/**
 * Takes the authentication payloads a farm connection reads.
 */
public interface Authenticator {
    /**
     * Called with each payload read and its length in bytes.
     */
    void onAuthData(int length, byte[] payload);
}
