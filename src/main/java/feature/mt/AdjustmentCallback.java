package feature.mt;

import feature.mt.shared.history.AdjustmentHistory;

/**
 * Answered by the adjustments service for one request: the corporate-action history, a failure,
 * or that no history can be had.
 */
public interface AdjustmentCallback {

    void onHistory(AdjustmentHistory history);

    void onFailure(String msg);

    /**
     * Not a failure: the request worked, but there is no history to have.
     */
    void onUnavailable(String msg);
}
