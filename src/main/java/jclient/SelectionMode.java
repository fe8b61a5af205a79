package jclient;

public enum SelectionMode {
    /**
     * The only constant, so every value of this type is DEFAULT.
     */
    DEFAULT;
}
