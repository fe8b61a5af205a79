package jclient;

public enum SendMode {
    /**
     * The only constant, so every value of this type is DEFAULT.
     */
    DEFAULT;
}
