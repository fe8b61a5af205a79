package jclient;

public enum PositionRecord {
    EMPTY
}
