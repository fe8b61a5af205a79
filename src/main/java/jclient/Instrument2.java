package jclient;

public enum Instrument2 {
    EMPTY, NONE, NOT_LOADED, NO_INSTRUMENT, SUBTOTAL_TYPE
}
