/*
 * Creates toolbars, pairs each with a new ActionRegistry and records the pair in a static map
 * shared by all methods here. That map drives window refreshes and teardown. Every createToolbar
 * call adds the shared toolbarListener to the main toolbar. destroyToolbar removes that listener
 * only once the map becomes empty.
 */
package jtoolbar;

import feature.selector.ActionRegistry;

import java.awt.Component;
import java.awt.Window;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ToolbarWindow;

/**
 * The ToolbarRegistry keeps track of the toolbars it creates together with
 * their selectors.
 * 
 */
public class ToolbarRegistry {
    /**
     * Keys are JtsToolbar instances and values are their ActionRegistry; refreshWindows treats the
     * keys as Components.
     */
    private static final Map toolbarSelectors = new HashMap();
    private static final Runnable refresher = new PointList();
    private static final BulkQuery toolbarListener = new Level1Type();
    private static final BulkQuery selectionListener = new Level2Type();

    /**
     * Creates, registers and returns a new JtsToolbar instance.
     * 
     * @return JtsToolbar
     */
    public static final JtsToolbar createToolbar() {
        final JtsToolbar toolbox = AppContext.getInstance().getToolbarHost().getMainToolbar();
        // A detached setup takes its items from the toolbar store; otherwise the new toolbar
        // starts from the main toolbar's setting.
        final JtsToolbar owner = new JtsToolbar(
                AppContext.getInstance().getToolbarSettings().isDetached() ? AppContext.getInstance().getToolbarStore()
                        .getItems() : toolbox.setting, false);
        owner.setToolbarOwner(AppContext.getInstance().getToolbarOwner());

        final ActionRegistry selector = new ActionRegistry();
        selector.attach(owner);
        AppContext.getInstance().getUiManager().getToolbars().getSelectorRegistry().register(owner, selector);
        toolbox.addToolbarListener(toolbarListener);
        owner.addToolbarListener(selectionListener);
        toolbarSelectors.put(owner, selector);
        return owner;
    }

    /**
     * Refreshes the windows that hold registered toolbars.
     */
    public static final void refreshWindows() {
        if (ToolbarButtonBase.MODE == 0) {
            final Iterator it = toolbarSelectors.keySet().iterator();

            // A window that holds several registered toolbars is refreshed once per toolbar.
            // Toolbars with no window ancestor, or whose window is not a ToolbarWindow, are
            // skipped.
            while (it.hasNext()) {
                final Component c = (Component) it.next();
                Window w = SwingUtilities.getWindowAncestor(c);

                if (w != null) {
                    if (w instanceof ToolbarWindow) {
                        final ToolbarWindow refresh = (ToolbarWindow) w;
                        refresh.refreshToolbars();
                    }
                }
            }
        }
    }

    /**
     * Destroys a toolbar and de-registers any selection listeners that were
     * hooked up to it.
     * 
     * @param toolbar
     *            JtsToolbar
     */
    public static void destroyToolbar(final JtsToolbar toolbar) {
        if (ToolbarButtonBase.MODE == 0) {
            if (toolbar == null) {
                return;
            }

            final ActionRegistry selectionListener = (ActionRegistry) toolbarSelectors
                    .remove(toolbar);

            if (selectionListener != null) {
                selectionListener.destroy();
            }

            // The main toolbar's listener stays attached while any registered toolbar remains.
            if (toolbarSelectors.size() == 0) {
                AppContext.getInstance().getToolbarHost().getMainToolbar().removeToolbarListener(
                        toolbarListener);
            }
        }
    }

    /**
     * Returns the live map itself, so callers see and change the same entries used here.
     */
    static Map getToolbarMap() {
        return toolbarSelectors;
    }

    static Runnable getRefresher() {
        return refresher;
    }
}
