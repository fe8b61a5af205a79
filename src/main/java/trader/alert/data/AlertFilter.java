package trader.alert.data;

/**
 * Picks alerts.
 */
public interface AlertFilter {

    /**
     * True to keep the alert.
     */
    boolean accept(Alert alert);
}
