package jclient;

public enum NumberFormats {
    COMPACT, LONG_FORMAT, SHORT_FORMAT, STANDARD;
}
