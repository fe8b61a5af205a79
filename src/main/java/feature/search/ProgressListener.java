package feature.search;

/**
 * Told how far a long load has come, as a fraction from 0 to 1.
 */
public interface ProgressListener {
    /**
     * 0 means nothing is loaded yet and 1 means the load is done; 0.25 is a quarter.
     */
    void setProgress(double fraction);
}
