package feature.algotrader;

/**
 * The state of an algo order. It runs while active (placing orders, also when taking a large
 * size) or waiting (for its start, its start time, prices or its condition); the other states
 * end it.
 */
public enum AlgoStatus {
    INACTIVE,
    WAITING_INIT,
    WAITING_TIME,
    WAITING_PRICES,
    WAITING_CONDITION,
    ACTIVE,
    /**
     * Counts as active, so isRunning holds while taking a large size.
     */
    TAKING_LARGE_SIZE,
    /**
     * Not running but still restartable, like INACTIVE and CMREJECT.
     */
    MISSED_LARGE_SIZE,
    FILLED,
    CANCELED,
    CMREJECT;

    public boolean isActive() {
        return this == ACTIVE || this == TAKING_LARGE_SIZE;
    }

    public boolean isWaiting() {
        return this == WAITING_INIT || this == WAITING_TIME || this == WAITING_PRICES || this == WAITING_CONDITION;
    }

    public boolean isRunning() {
        return isActive() || isWaiting();
    }

    /** A filled or canceled algo is over; any other may be started again. */
    public boolean canRestart() {
        return this != FILLED && this != CANCELED;
    }

    /** The status as shown to the user. */
    public String text() {
        // Each constant needs an AlgoStatus_<NAME> text key, so renaming a constant changes its
        // key.
        return ji18n.Language.get("AlgoStatus_" + name());
    }
}
