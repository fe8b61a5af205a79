/*
 * Sets up error filtering for a container tree. Each install call creates a manager that owns one
 * FilterStack, the chosen FocusSelection and two maps: one from viewports to their listeners, one
 * from components to their FocusFilters. It then walks the tree with a ViewportTracker, which
 * fills those maps. Static package accessors let the helper classes reach the maps and ask for one
 * viewport's filters to be refreshed.
 */
package scanner.filter.error;

import java.awt.Container;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JViewport;

import obtator.trader.common.traverse.Traverser;

public class ErrorFilterManager {

    private FilterStack stack;
    private FocusSelection selection;
    private Map viewportListeners;
    private Map componentFilters;
    public static boolean suspended;

    public FilterStack getStack() {
        return stack;
    }

    public FocusSelection getSelection() {
        return selection;
    }

    public static void install(Container parent) {
        install(parent, new DefaultSelection());
    }

    public static void install(Container parent, FocusSelection selection) {
        new ErrorFilterManager(parent, selection);
    }

    private ErrorFilterManager(Container top, FocusSelection sel) {
        stack = new FilterStack();
        viewportListeners = new HashMap();
        componentFilters = new HashMap();
        selection = sel;
        // The maps and stack must exist before this traversal, because the tracker writes into
        // them as it visits components.
        Traverser s = Traverser.traverse(new ViewportTracker(this), top);
        s.run();
    }

    private void refreshViewport(JViewport port) {
        Traverser r = Traverser.visit(new FilterRefresher(this), port);
        r.run();
    }

    static void refreshViewportOf(ErrorFilterManager m, JViewport port) {
        m.refreshViewport(port);
    }

    static Map getViewportListeners(ErrorFilterManager m) {
        return m.viewportListeners;
    }

    static Map getComponentFilters(ErrorFilterManager m) {
        return m.componentFilters;
    }
}
