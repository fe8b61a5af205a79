package belvalio;

/**
 * Whether the risk analytics keep their check-risk results cached automatically.
 */
public enum IACheckRiskCacheType {
    AUTO_ON,
    AUTO_OFF;

    public boolean isAutoOn() {
        // Only AUTO_ON counts as on.
        return this == AUTO_ON;
    }
}
