package jutils;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import trader.common.tag.ActionTag;

/**
 * Runs actions by tag. A window registers its actions in its root pane's action map under the
 * tag's key; {@link #perform} finds the action there (and in the enclosing windows' maps) and runs
 * it.
 */
public final class TagActions {
    private TagActions() {
    }

    /** Registers the action of a tag on the component's action map. */
    public static void register(JComponent c, ActionTag tag, Action action) {
        c.getActionMap().put(tag.key(), action);
    }

    public static void unregister(JComponent c, ActionTag tag) {
        c.getActionMap().remove(tag.key());
    }

    /** The enabled action registered for the tag on the window holding the component, or null. */
    public static Action find(Component c, ActionTag tag) {
        // Walks from the component out through its parents, and the first map holding the key
        // wins. Inner windows therefore shadow outer ones.
        for (Component w = c; w != null; w = w.getParent()) {
            // Windows such as frames give their own root pane; other components get the root pane
            // that encloses them.
            JRootPane root = w instanceof RootPaneContainer ? ((RootPaneContainer) w).getRootPane()
                    : SwingUtilities.getRootPane(w);
            if (root != null) {
                ActionMap map = root.getActionMap();
                Action a = map == null ? null : map.get(tag.key());
                if (a != null) {
                    return a;
                }
            }
            // Reached only when the root pane lacks the key, so a root pane registration wins over
            // one on the component itself.
            if (w instanceof JComponent) {
                Action a = ((JComponent) w).getActionMap().get(tag.key());
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }

    /** Runs the tag's action if one is registered and enabled; true when it ran. */
    public static boolean perform(Component c, ActionTag tag) {
        Action a = find(c, tag);
        // A disabled action counts as missing: it is logged and not run.
        if (a == null || !a.isEnabled()) {
            StringUtils.log("no action for " + tag.key());
            return false;
        }
        // The event's source is the starting component, and its command is the tag's key.
        a.actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, tag.key()));
        return true;
    }
}
