package trader.common.factory;

/**
 * A frame told when it is activated and when it is asked to close.
 */
public interface FrameListener {

    default void onActivated(boolean active) {
    }

    /**
     * Both defaults do nothing, so a frame overrides only the events it needs.
     */
    default void closeIfRequested(boolean close) {
    }
}
