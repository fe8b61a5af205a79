package trader.common.factory;

import java.awt.Font;

/**
 * A component that the application factory creates and keeps: it is told of disconnects and
 * font changes, saves and restores its settings, and releases or destroys its windows.
 * Each step does nothing unless the component has something to do for it.
 */
public interface ResolvedValue {

    /**
     * Every step defaults to doing nothing, so a component overrides only the steps it takes part
     * in and may ignore the rest.
     */
    default void notifyDisconnect(boolean skipMaximizedOnSaveOrders) {
    }

    default void updateFont(Font font) {
    }

    default void releaseWindows() {
    }

    default void destroy(boolean keepSettings) {
    }

    default void saveSettings() {
    }

    default void restoreSettings(boolean isDemo) {
    }

    default void checkObservers() {
    }
}
