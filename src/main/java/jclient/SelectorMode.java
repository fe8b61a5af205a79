package jclient;

public enum SelectorMode {
    /**
     * The only constant, so every value of this type is DEFAULT.
     */
    DEFAULT;
}
