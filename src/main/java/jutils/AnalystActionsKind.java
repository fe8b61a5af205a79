package jutils;

/**
 * Whether the analyst actions feature is switched on; off unless set.
 */
public final class AnalystActionsKind {
    /**
     * volatile, so a read on any thread sees the latest value.
     */
    private static volatile boolean active;

    private AnalystActionsKind() {
    }

    public static boolean isActive() {
        return active;
    }
}
