package jclient;

public enum Instrument {
    SAMPLE
}
