package jutils.crypt;

/**
 * Encryption or decryption failed.
 */
public class CryptException extends Exception {
    /**
     * Fixed, so serialized instances read back while the class keeps its shape.
     */
    private static final long serialVersionUID = 1L;

    public CryptException(String message) {
        super(message);
    }

    public CryptException(Throwable cause) {
        super(cause);
    }
}
