package feature.search.recorder;

import java.awt.Component;
import java.awt.Container;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * The chain of containers (tabs) around a recorded component, innermost first. Before the
 * component can be shown, the chain is revealed: its tabs are selected from the outermost in.
 */
public class ArParent implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Told once the chain has been revealed in a panel. */
    public interface RevealListener {
        void revealed(JComponent panel);
    }

    /**
     * Innermost container first, so the last entry is the outermost.
     */
    private final List<Parent> parents = new ArrayList<Parent>();

    public void add(Parent parent) {
        parents.add(parent);
    }

    /** The outermost container to select, or null when the component sits in none. */
    public Parent getTarget() {
        // An empty chain gives null: the component sits in no container of the chain.
        return parents.isEmpty() ? null : parents.get(parents.size() - 1);
    }

    /**
     * Selects the chain's tabs in the panel, outermost first, and tells the listener on a later
     * pass of the event thread, once the selected tabs are laid out.
     */
    public void reveal(final JComponent panel, final RevealListener listener) {
        // Walks from the end, outermost first, so an outer tab is selected before the tabs inside
        // it.
        for (int i = parents.size() - 1; i >= 0; i--) {
            Parent parent = parents.get(i);
            // Only entries of kind "Tab" are selected; entries of other kinds are passed over.
            if ("Tab".equals(parent.getKind())) {
                selectTab(panel, parent.getTitle());
            }
        }
        // Deferred so that events already queued, such as those from the selection, run before the
        // listener.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                listener.revealed(panel);
            }
        });
    }

    /** Selects the first tab with the title in the container's tabbed panes; false when none has it. */
    private static boolean selectTab(Container container, String title) {
        // Depth first, a pane before its children. The first match anywhere wins, so when two
        // panes share a title only the first is selected.
        if (container instanceof JTabbedPane) {
            JTabbedPane tabs = (JTabbedPane) container;
            int index = tabs.indexOfTab(title);
            if (index >= 0) {
                tabs.setSelectedIndex(index);
                return true;
            }
        }
        for (Component child : container.getComponents()) {
            if (child instanceof Container && selectTab((Container) child, title)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return parents.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when both chains hold equal parents in the same order.
        return obj instanceof ArParent && parents.equals(((ArParent) obj).parents);
    }

    @Override
    public String toString() {
        return parents.toString();
    }
}
