package trader.alert.data;

/**
 * Told when the state of one alert changes (submitted, active, triggered...).
 */
public interface AlertStateListener {

    /**
     * Only the alert is passed, so the new state is read from the alert itself.
     */
    void alertStateChanged(Alert alert);
}
