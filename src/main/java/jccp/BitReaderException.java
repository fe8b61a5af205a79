package jccp;

/**
 * A read past the end of the bits a BitReader holds.
 */
public class BitReaderException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * The message carries the count and, for a read past the end, the position and bit length.
     */
    public BitReaderException(String message) {
        super(message);
    }
}
