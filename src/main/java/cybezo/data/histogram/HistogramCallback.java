package cybezo.data.histogram;

import jclient.HistogramData;

/**
 * Receives the outcome of a histogram request.
 */
public interface HistogramCallback {

    /**
     * The data may not be ready yet; implementations check isReady.
     */
    void onHistogramReady(HistogramData data);

    void onFailure(String errorMessage);
}
