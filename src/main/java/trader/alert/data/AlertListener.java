package trader.alert.data;

/**
 * Told of alerts that trigger and of changes to alerts.
 */
public interface AlertListener {

    /** The alert has triggered. */
    void onAlert(Alert alert);

    /** The alert has changed; type is one of the Alert.CHANGE_ constants. */
    void onAlertChanged(int type, Alert alert);
}
