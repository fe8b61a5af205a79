package jclient;

public enum CrossMode {
    /**
     * The only constant, so any CrossMode is NORMAL or null.
     */
    NORMAL;
}
