package jfix;

import java.util.ArrayList;

/**
 * A list of contract id and exchange pairs.
 */
public class ArConidExchangePair extends ArrayList<ConidExchangePair> {
    public ArConidExchangePair() { }

    /**
     * Presizes the list for the expected number of pairs.
     */
    public ArConidExchangePair(int capacity) {
        super(capacity);
    }
}
