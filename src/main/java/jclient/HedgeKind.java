package jclient;

public enum HedgeKind {
    /**
     * NONE is a value of its own, so a hedge kind need not be null.
     */
    NONE,
    DELTA,
    BETA,
    FOREX,
    PAIR;
}
