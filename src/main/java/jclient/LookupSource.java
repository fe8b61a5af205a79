package jclient;

public enum LookupSource {
    /**
     * The only constant, so every LookupSource value is DEFAULT.
     */
    DEFAULT;
}
