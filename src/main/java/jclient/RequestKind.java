package jclient;

public enum RequestKind {
    /**
     * The only kind; a plain request has no kind at all (null).
     */
    CROSS;
}
