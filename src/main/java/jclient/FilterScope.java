package jclient;

public enum FilterScope {
    /**
     * The only value, so code switching on the scope has this one case.
     */
    DEFAULT;
}
