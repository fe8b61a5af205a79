package jfix;

public enum PendingType {
    /**
     * Declaration order fixes ordinal(): PENDING_CANCEL is 0.
     */
    PENDING_CANCEL, PENDING_SUBMIT
}
