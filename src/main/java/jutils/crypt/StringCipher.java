package jutils.crypt;

/**
 * Encrypts a text.
 */
public interface StringCipher {
    /**
     * Only encryption is declared here; failures come as CryptException.
     */
    String encrypt(String text) throws CryptException;
}
