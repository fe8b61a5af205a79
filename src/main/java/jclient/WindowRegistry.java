package jclient;

public class WindowRegistry {

    /**
     * Copy-on-write, so refresh can remove entries while iterating without a
     * ConcurrentModificationException, and readers need no lock.
     */
    private final java.util.List<lannovio.IRestrictedWindow> restrictedWindows =
            new java.util.concurrent.CopyOnWriteArrayList<lannovio.IRestrictedWindow>();

    /** The main window of the client, that messages without another owner are shown over. */
    public static MainFrame getMainWindow() {
        return AppContext.getMainFrame();
    }

    /** Keeps an open restricted window (market depth, aggregated book, click trader). */
    public void register(lannovio.IRestrictedWindow window) {
        // Registering the same window twice keeps one entry, going by equals.
        if (!restrictedWindows.contains(window)) {
            restrictedWindows.add(window);
        }
    }

    /** Drops the windows whose frame has been disposed. */
    public void refresh() {
        for (lannovio.IRestrictedWindow window : restrictedWindows) {
            // A window whose frame is still null is kept.
            if (window.getFrame() != null && !window.getFrame().isDisplayable()) {
                restrictedWindows.remove(window);
            }
        }
    }

    public void unregister(lannovio.IRestrictedWindow window) {
        restrictedWindows.remove(window);
    }

    /** The open window with the name as its title: a restricted window first, else any other; null when none. */
    public java.awt.Frame find(String name) {
        for (lannovio.IRestrictedWindow window : restrictedWindows) {
            // Restricted windows are searched first; name must not be null, or equals throws.
            if (window.getFrame() != null && window.getFrame().isDisplayable() && name.equals(window.getFrame().getTitle())) {
                return window.getFrame();
            }
        }
        // Then every frame of the application, registered or not.
        for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
            if (frame.isDisplayable() && name.equals(frame.getTitle())) {
                return frame;
            }
        }
        return null;
    }

    /** The window that shows the owner (a component); null for anything else or a component not shown. */
    public java.awt.Window getWindow(Object owner) {
        return owner instanceof java.awt.Component ? javax.swing.SwingUtilities.getWindowAncestor((java.awt.Component) owner)
                : null;
    }

    /** The open restricted windows of the kind, in the order they were opened. */
    public java.util.List<lannovio.IRestrictedWindow> getWindows(lannovio.IRestrictedWindow.Type type) {
        // A new list on each call; changing it does not change the registry.
        java.util.List<lannovio.IRestrictedWindow> result = new java.util.ArrayList<lannovio.IRestrictedWindow>();
        for (lannovio.IRestrictedWindow window : restrictedWindows) {
            if (window.getType() == type) {
                result.add(window);
            }
        }
        return result;
    }
}
