package jclient;

public enum HedgeKind {
    NONE;
}
