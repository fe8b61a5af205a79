package jcolumn;

import java.util.Vector;

import jclient.AppContext;

/**
 * The page layouts of the session, looked up by name.
 */
public class ArLayout extends Vector<Layout> {
    private static final long serialVersionUID = 1L;

    /** Binds every layout to the session. */
    public void init(AppContext context) {
        for (Layout layout : this) {
            layout.setContext(context);
        }
    }

    /** The layout with the name; null when there is none. */
    public Layout find(String name) {
        if (name == null) {
            return null;
        }
        for (Layout layout : this) {
            if (name.equals(layout.getName())) {
                return layout;
            }
        }
        return null;
    }

    public boolean hasLayout(String name) {
        return find(name) != null;
    }

    public boolean containsId(int id) {
        for (Layout layout : this) {
            if (layout.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout of the kind with the name: the saved one when there is one, else a new layout
     * of the kind, which is added.
     */
    public Layout findByType(String kindName) {
        Layout layout = find(kindName);
        if (layout == null) {
            layout = LayoutKind.findByName(kindName).createLayout();
            add(layout);
        }
        return layout;
    }
}
