package jclient;

/**
 * Returned by {@link AppContext#getPluginManager()}: the plug-ins of the session's windows.
 */
public class PluginManager {

    /** A plug-in that shows the session's windows, such as a window list. */
    public interface WindowPlugin {
        /** Shows the windows as they are now. */
        void refresh();
    }

    /** The window plug-ins; one of them is active at a time. */
    public static class WindowPlugins {
        /**
         * Returned in place of null, so callers can call refresh without a check.
         */
        private static final WindowPlugin NONE = () -> {
        };

        /**
         * Volatile, so a plug-in set on one thread is seen by getActive on another.
         */
        private volatile WindowPlugin active;

        public void setActive(WindowPlugin plugin) {
            active = plugin;
        }

        /** The active plug-in; one that shows nothing while none is set. */
        public WindowPlugin getActive() {
            // Read once into a local, so a concurrent setActive cannot slip a null in between the
            // check and the return.
            WindowPlugin plugin = active;
            return plugin == null ? NONE : plugin;
        }
    }

    private final WindowPlugins windowPlugins = new WindowPlugins();

    public WindowPlugins getWindowPlugins() {
        return windowPlugins;
    }

    /** The imported plug-ins, as the plug-in settings page lists them. */
    public jplugin.PluginRegistry getRegistry() {
        return jplugin.PluginRegistry.INSTANCE;
    }
}
