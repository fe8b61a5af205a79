package jclient;

public enum Permission {
    /**
     * TRADE is the only constant; nothing else can be asked for.
     */
    TRADE;
}
