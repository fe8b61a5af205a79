package trader.common;

/**
 * A set of contract ids.
 */
public interface ConIdSet {

    /**
     * True when the contract id is in the set.
     */
    boolean contains(int conId);
}
