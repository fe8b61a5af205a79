package veldaren.wintab;

/**
 * A tab model that tells whether it is observing (updating live).
 */
public interface ObservingStatusProvider {

    /**
     * Same signature as in ObservableModel, so one class can implement both.
     */
    boolean isObserving();
}
