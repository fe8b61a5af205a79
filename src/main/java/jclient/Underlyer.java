package jclient;

public enum Underlyer {
    NONE
}
