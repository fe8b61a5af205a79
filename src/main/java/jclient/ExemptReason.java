package jclient;

public enum ExemptReason {
    REASON_NEEDED;
}
