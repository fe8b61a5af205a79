package trader.alert.action;

import trader.alert.data.Alert;

/**
 * Told of the result of one alert request.
 */
public interface AlertCallback {

    /**
     * success is false when the request for this alert failed.
     */
    void onResult(Alert alert, boolean success);
}
