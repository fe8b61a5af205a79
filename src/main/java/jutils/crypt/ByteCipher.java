package jutils.crypt;

/**
 * Turns bytes into cipher text and back.
 */
public interface ByteCipher {
    String toText(byte[] bytes) throws CryptException;

    /**
     * The reverse of toText; failures are reported as CryptException.
     */
    byte[] toBytes(String text) throws CryptException;
}
