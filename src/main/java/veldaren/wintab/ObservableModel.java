package veldaren.wintab;

/**
 * A tab model whose data can be observed (kept streaming) or paused; it tells its listeners of
 * its changes.
 */
public interface ObservableModel {

    boolean isObserving();

    /**
     * Turns streaming on (true) or pauses it (false).
     */
    void setObserving(boolean observing);

    void addListener(ModelListener listener);

    void removeListener(ModelListener listener);

    void destroy();
}
