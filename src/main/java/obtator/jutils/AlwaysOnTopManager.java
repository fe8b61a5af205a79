/*
 * Tracks windows that callers mark as always-on-top and, when one stops being on top, reapplies
 * the always-on-top setting of the remaining visible windows. setOnTop and updateOnTop attach a
 * manager as the window's window and component listener, storing it in the root pane's client
 * property or, for windows without a root pane, in a shared static map; getListener reads it back
 * from the same place. Closing, hiding or clearing the window through updateDialogOnTop calls
 * disable, which clears the flag, runs fixTopWindows and detaches the manager.
 */
package obtator.jutils;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

public class AlwaysOnTopManager extends WindowAdapter implements ComponentListener {

    /**
     * Client property under which a root-pane window holds its manager; unregister clears it by
     * putting null.
     */
    private static final String ON_TOP_PROPERTY_KEY = "ON_TOP_WINDOW_LISTENER";

    /**
     * Looked up by reflection once at class load; a null getOwnerlessWindowsMethod makes
     * updateOnTop, updateDialogOnTop and fixTopWindows do nothing.
     */
    private static final Method getOwnerlessWindowsMethod;
    private static final Method setAlwaysOnTopMethod;
    static {
        getOwnerlessWindowsMethod = lookupMethod(Window.class, "getOwnerlessWindows", new Class<?>[0]);
        setAlwaysOnTopMethod = lookupMethod(Window.class, "setAlwaysOnTop", new Class<?>[] {boolean.class});
    }

    /**
     * Holds managers only for windows that are not RootPaneContainers; shared by all managers, so
     * an entry stays until unregister removes it.
     */
    private static final Map listenersByWindow = new HashMap();
    private Window window;

    /**
     * Creating a manager is enough to attach it, since the constructor registers itself on the
     * window.
     */
    private AlwaysOnTopManager(final Window window) {
        this.window = window;
        window.addWindowListener(this);
        window.addComponentListener(this);
        if (window instanceof RootPaneContainer) {
            ((RootPaneContainer) window).getRootPane().putClientProperty(ON_TOP_PROPERTY_KEY, this);
        } else {
            listenersByWindow.put(window, this);
        }
    }

    /**
     * Turning on only attaches a manager if none exists and leaves the window's own flag
     * untouched; turning off detaches any manager without clearing the flag, then reapplies on-top
     * state across the ownerless windows.
     */
    private static void updateOnTop(final Window window, final boolean onTop) {
        if (getOwnerlessWindowsMethod != null) {
            AlwaysOnTopManager manager = getListener(window);
            if (onTop) {
                if (manager == null) {
                    new AlwaysOnTopManager(window);
                }
            } else {
                if (manager != null) {
                    manager.unregister();
                }
                fixTopWindows(window);
            }
        }
    }

    /**
     * Acts only when onTop is false and the dialog has a manager; unlike updateOnTop this goes
     * through disable, so the dialog's flag is cleared too.
     */
    public static void updateDialogOnTop(final JDialog dialog, final boolean onTop) {
        if (getOwnerlessWindowsMethod != null && !onTop) {
            AlwaysOnTopManager manager = getListener(dialog);
            if (manager != null) {
                manager.disable();
            }
        }
    }

    // Implement WindowListener
    @Override
    public void windowClosing(final WindowEvent e) {
        onWindowEvent(e);
    }

    @Override
    public void windowClosed(final WindowEvent e) {
        onWindowEvent(e);
    }

    /**
     * The lookup returns null once unregister has run, so a manager that is already detached does
     * not disable again.
     */
    private void onWindowEvent(final WindowEvent e) {
        AlwaysOnTopManager manager = getListener(e.getWindow());
        if (manager != null) {
            disable();
        }
    }

    /**
     * The flag is cleared before fixTopWindows so that, if this window is still visible, false
     * rather than true is reapplied to it.
     */
    private void disable() {
        window.setAlwaysOnTop(false);
        fixTopWindows(window);
        unregister();
    }

    private void unregister() {
        window.removeWindowListener(this);
        window.removeComponentListener(this);
        if (window instanceof RootPaneContainer) {
            ((RootPaneContainer) window).getRootPane().putClientProperty(ON_TOP_PROPERTY_KEY, null);
        } else {
            listenersByWindow.remove(window);
        }
    }

    // Implement ComponentListener
    @Override
    public void componentResized(final ComponentEvent e) {
    }

    @Override
    public void componentMoved(final ComponentEvent e) {
    }

    @Override
    public void componentShown(final ComponentEvent e) {
    }

    @Override
    public void componentHidden(final ComponentEvent e) {
        disable();
    }

    /**
     * Visits ownerless windows in WindowComparator order and reapplies each visible, non-iconified
     * window's current flag, with its owned windows, through applyAlwaysOnTop; the loop stops at
     * the first window whose update throws.
     */
    private static void fixTopWindows(final Window window) {
        MouseHandler.logger.log(false, new Object[] {"OnTop.fixTopWindows() called for: ", window});

        // Only do if getOwnerlessWindows is available
        if (getOwnerlessWindowsMethod == null)
            return;

        Window topmostWindow = window;
        while (topmostWindow.getOwner() != null) {
            topmostWindow = topmostWindow.getOwner();
        }

        Window[] ownerlessWindows;
        try {
            // getOwnerlessWindows is static, so the receiver is null.
            ownerlessWindows = (Window[]) getOwnerlessWindowsMethod.invoke(null);
        } catch (Exception ex) {
            Log.logError("fixTopWindows error [getOwnerlessWindows]: " + ex, ex);
            return;
        }

        // Copy window list into a tree set ordered by the window comparator
        List ownerlessList = Arrays.asList(ownerlessWindows);
        // A TreeSet keeps only one of any windows the comparator ranks equal, so fewer windows
        // than the array holds may be visited.
        Set<Window> windows = new TreeSet<Window>(new WindowComparator(ownerlessList));
        windows.addAll(ownerlessList);
        for (Window w : windows) {
            if (w.isVisible()) {
                MouseHandler.logger.log(false, new Object[] {"OnTop: processing window: ", w});
                if (!(w instanceof Frame && ((Frame) w).getState() == Frame.ICONIFIED) && applyAlwaysOnTop(w)) {
                    break;
                }
            }
        }
    }

    /**
     * Calls setAlwaysOnTop with the window's own current isAlwaysOnTop value on a displayable
     * window, then recurses into visible, non-iconified owned windows. Returns true only when the
     * reflective call throws, which also skips the owned windows.
     */
    private static boolean applyAlwaysOnTop(final Window window) {
        final boolean onTop = window.isAlwaysOnTop();
        Object peer = window.isDisplayable() ? window : null;
        if (peer != null) {
            try {
                // A focusable window without focus is made unfocusable for the call and focusable
                // again afterwards; a focused or unfocusable window is left as is.
                boolean unfocusableHack = window.getFocusableWindowState() && !window.isFocused();
                if (unfocusableHack) {
                    // Keep an unfocused window from taking focus while its peer is updated
                    window.setFocusableWindowState(false);
                }

                if (window instanceof RootPaneContainer) {
                    JRootPane rootPane = ((RootPaneContainer) window).getRootPane();
                    if (rootPane.isDoubleBuffered()) {
                        // Turn double buffering off while the peer's on-top state changes
                        rootPane.setDoubleBuffered(false);
                        setAlwaysOnTopMethod.invoke(peer, new Object[] {Boolean.valueOf(onTop)});
                        rootPane.setDoubleBuffered(true);
                    } else {
                        setAlwaysOnTopMethod.invoke(peer, new Object[] {Boolean.valueOf(onTop)});
                    }
                } else {
                    setAlwaysOnTopMethod.invoke(peer, new Object[] {Boolean.valueOf(onTop)});
                }

                if (unfocusableHack) {
                    window.setFocusableWindowState(true);
                }
            } catch (Exception ex) {
                Log.logError("setAlwaysOnTop error: " + ex, ex);
                return true;
            }
        }
        for (Window ownedWindow : window.getOwnedWindows()) {
            if (ownedWindow.isVisible()) {
                MouseHandler.logger.log(false, new Object[] {"OnTop: processing child window: ", ownedWindow});
                if (!(ownedWindow instanceof Frame && ((Frame) ownedWindow).getState() == Frame.ICONIFIED)) {
                    if (applyAlwaysOnTop(ownedWindow)) {
                        continue;
                    }
                }
            }
        }
        return false;
    }

    private static AlwaysOnTopManager getListener(final Window window) {
        if (window instanceof RootPaneContainer) {
            return (AlwaysOnTopManager) ((RootPaneContainer) window).getRootPane().getClientProperty(ON_TOP_PROPERTY_KEY);
        } else {
            return (AlwaysOnTopManager) listenersByWindow.get(window);
        }
    }

    /**
     * Any lookup failure yields null, which callers test to mean the method is unavailable.
     */
    private static Method lookupMethod(final Class<?> klass, final String name, final Class<?>[] arguments) {
        Method method = null;
        try {
            method = klass.getMethod(name, arguments);
        } catch (Exception ex) {
            // Do nothing
        }
        return method;
    }

    static void setOnTop(Window window, boolean onTop) {
        updateOnTop(window, onTop);
    }

}
