package veldaren.wintab;

import java.util.Set;

/**
 * The state of a row that asks for data on the contracts it names.
 */
public interface FundamentalsSubscriber {

    boolean hasConids();

    /**
     * A raw Set, so the compiler does not check its element type.
     */
    Set getConids();
}
