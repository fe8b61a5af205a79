package com.ib.jolt.ref.price;

/**
 * Where a mark price comes from: a live price, a frozen one, a live underlying price taken for a
 * frozen option, or a projected (scenario) price.
 */
public enum MarkPriceType {
    UNSPECIFIED,
    REAL,
    FROZEN,
    REALFORFROZENOPT,
    /**
     * controlFlag is static and mutable, so one setting applies to every user in the process.
     */
    PROJECTED;

    /** Guard flag read by the price distributions; false is the plain behaviour. */
    public static boolean controlFlag = false;
}
