/*
 * Attaches one shared mouse listener to components, keyed to a help id. If an explicit set of
 * target components is given, each gets the listener directly. With no targets, the tree under a
 * parent container is walked and every component gets it, but the children of tables and lists are
 * not visited. detachListeners repeats the same choice between targets and tree, so targets and
 * parent should not change between attaching and detaching. The mode and help id are exposed
 * through static accessors.
 */
package jhelp;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.util.HashSet;

import javax.swing.JList;
import javax.swing.JTable;

import jutils.StringUtils;

/**
 * Kit that can attach a mouse listener to components.
 */
public class MouseoverHelper {
    /**
     * The mode is only stored here; neither walk reads it.
     */
    private final static int MODE_PLAIN = 0;
    private final static int MODE_RECURSIVE = 1;

    public static MouseoverHelper createPlain(final String helpId,
            final Container parent) {
        return new MouseoverHelper(helpId, parent, MODE_PLAIN);
    }

    public static MouseoverHelper createRecursive(final String helpId,
            final Container parent) {
        return new MouseoverHelper(helpId, parent, MODE_RECURSIVE);
    }

    /**
     * attach listeners
     */
    public void attachListeners() {
        MouseoverHelper mousehelper = this;
        boolean bypass = HelpManager.bypass;
        if (!bypass) {
            // Explicit targets take precedence, and the parent tree is not walked in that case.
            if (targets != null) {
                for (Object target : targets) {
                    ((Component) target).addMouseListener(listener);
                }
                return;
            }
            if (parent == null)
                return;
        }
        mousehelper.attachRecursive(parent);
    }

    /**
     * Sets the components the listener is attached to.
     *
     * @param component
     *            the target components
     */
    public void setTargets(final Component[] component) {
        boolean bypass = HelpManager.bypass;
        // Having both a parent and targets is logged as an error but still allowed; the targets
        // then win.
        if (component != null && !bypass && parent != null) {
            StringUtils
                    .logError("MouseoverSensitiveKit: parent already set and target components is not null");
        }
        HashSet current = this.targets;
        if (!bypass) {
            // An existing set is reused and cleared, so earlier targets are replaced, not merged.
            if (current == null) {
                this.targets = new HashSet();
            } else {
                targets.clear();
            }
        } else {
            current.clear();
        }
        // Callers must pass a non-null array: the null check above only affects the log, and a
        // null array fails on length here.
        for (int i = 0; i < component.length; i++) {
            targets.add(component[i]);
            if (bypass)
                return;
        }
        // Listeners are attached here already; calling attachListeners again afterwards would add
        // the listener a second time, because AWT keeps duplicates.
        attachListeners();
    }

    public void detachListeners() {
        MouseoverHelper mousehelper = this;
        boolean bypass = HelpManager.bypass;
        if (!bypass) {
            if (targets != null) {
                for (Object target : targets) {
                    ((Component) target).removeMouseListener(listener);
                }
                return;
            }
            if (parent == null)
                return;
        }
        mousehelper.detachRecursive(parent);
    }

    private MouseoverHelper(final String helpId, final Container parent,
            final int mode) {
        this.helpId = helpId;
        this.parent = parent;
        this.mode = mode;

        // One listener instance is shared by every component, so detaching can remove it from each
        // of them.
        listener = new MouseoverListener(this);
    }

    /**
     * Whether the component is a target; all components are when no targets
     * are set.
     *
     * @param con
     *            the component
     *
     * @return true if the listener belongs on the component
     */
    private boolean isTarget(final Component con) {
        HashSet set = targets;
        final boolean bypass = HelpManager.bypass;
        if (!bypass) {
            // With no target set, every component qualifies, so the walk covers the whole tree.
            if (set == null)
                return true;
            set = targets;
        }
        return set.contains(con);
    }

    /**
     * Attaches the listener to the component and its children.
     *
     * @param con
     *            the component
     */
    private void attachRecursive(final Component con) {
        final boolean bypass = HelpManager.bypass;
        if (con == null)
            return;
        boolean flag = isTarget(con);
        if (!bypass) {
            if (flag) {
                con.addMouseListener(listener);
            }
            // The component gets the listener if it is a target, and its children are visited only
            // when shouldRecurse allows it.
            flag = shouldRecurse(con);
        }
        if (flag) {
            Container container = (Container) con;
            final Component children[] = container.getComponents();
            int i = 0;
            do {
                if (i >= children.length)
                    return;
                // Swing components are all Containers, so nearly every child goes through the
                // recursive call, which applies the target check itself. Only AWT leaf components
                // are checked here. Example: a panel holding a JTable and a JLabel gives the
                // listener to the panel, the table and the label, but nothing inside the table.
                flag = children[i] instanceof Container;
                if (!bypass) {
                    if (flag) {
                        attachRecursive((Container) children[i]);
                    } else if (isTarget(children[i])) {
                        children[i].addMouseListener(listener);
                    }
                } else if (flag) {
                    children[i].addMouseListener(listener);
                }
                i++;
            } while (!bypass);
        }
    }

    /**
     * Detaches the listener from the component and its children.
     *
     * @param component
     *            the component
     */
    private void detachRecursive(final Component component) {
        final boolean bypass = HelpManager.bypass;

        if (!bypass) {
            if (component == null)
                return;
            // Removal runs on every visited component, whether or not it is a target; removing a
            // listener that was never added has no effect in AWT.
            component.removeMouseListener(listener);
            if (!shouldRecurse(component))
                return;
        }
        final Container container = (Container) component;
        final Component children[] = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (!bypass && children[i] instanceof Container) {
                detachRecursive(children[i]);
            } else {
                children[i].removeMouseListener(listener);
            }
            if (bypass)
                break;
        }
    }

    /**
     * Whether the children of the component are visited; tables and lists are
     * not.
     *
     * @param c
     *            the component
     *
     * @return true if the children are visited
     */
    private boolean shouldRecurse(final Component c) {
        final boolean bypass = HelpManager.bypass;
        // Example: a JPanel recurses, a JTable or JList does not, and an AWT Canvas is not a
        // Container at all.
        boolean flag = c instanceof Container;
        if (!bypass) {
            if (!flag)
                return false;
            flag = c instanceof JTable;
            if (flag)
                return false;
            flag = c instanceof JList;
            if (!flag)
                return true;
            flag = false;
        }
        return flag;
    }

    static int getMode(final MouseoverHelper helper) {
        return helper.mode;
    }

    static String getHelpId(final MouseoverHelper helper) {
        return helper.helpId;
    }

    private final String helpId;
    private int mode;
    private Container parent;
    private MouseAdapter listener;
    /**
     * Null means there are no explicit targets. Once setTargets has run it stays non-null, so the
     * parent tree is not walked again.
     */
    private HashSet targets;
}
