package feature.configure.panels.generic;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import feature.configure.ConfigContext;
import feature.configure.ConfigTreeModel;
import feature.configure.plugins.generic.ConfigurationNode;

import veldaren.TreeItem;

/**
 * The navigation tree of the configuration window. A search text in the filter selects the
 * first node whose name holds it.
 */
public class TreePanel extends JPanel {
    private final ConfigTreeModel model;
    private final ConfigTree tree;
    private final TreeFilter filter = new TreeFilter();
    private final Document filterModel;

    public TreePanel(ConfigurationNode root, ConfigTreeModel model, Document filterModel) {
        super(new BorderLayout());
        // Without a model, one is made from the root.
        this.model = model != null ? model : new ConfigTreeModel(root);
        // A given model is pointed at the given root when it shows another.
        if (root != null && this.model.getRoot() != root) {
            this.model.setRoot(root);
        }
        this.filterModel = filterModel;
        this.tree = new ConfigTree(this.model);
        // getSelectedNode reads one path, so only one node may be selected.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        add(new JScrollPane(tree), BorderLayout.CENTER);
        // Each change of the filter text selects the first match.
        filter.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                selectFirstMatch();
            }
        });
    }

    public ConfigTree getTree() {
        return tree;
    }

    public ConfigTreeModel getModel() {
        return model;
    }

    public TreeFilter getFilter() {
        return filter;
    }

    /** The text of the search field the filter is fed from; empty when there is none. */
    public String getFilterText() {
        if (filterModel == null) {
            // Without a search field, the filter's own text is used.
            return filter.getText();
        }
        try {
            return filterModel.getText(0, filterModel.getLength());
        } catch (BadLocationException e) {
            // A read error gives empty text.
            return "";
        }
    }

    /** Clears the search text, so the whole tree shows again. */
    public void reset() {
        if (filterModel != null && filterModel.getLength() > 0) {
            try {
                filterModel.remove(0, filterModel.getLength());
            } catch (BadLocationException e) {
                // the whole text is removed, which is always a valid range
            }
        }
        // The filter is cleared after the field; when it is already empty, nobody is notified.
        filter.setText("");
    }

    public ConfigContext getSelectedNode() {
        TreePath path = tree.getSelectionPath();
        Object node = path != null ? path.getLastPathComponent() : null;
        return node instanceof ConfigContext ? (ConfigContext) node : null;
    }

    public void addSelectionListener(TreeSelectionListener listener) {
        tree.addTreeSelectionListener(listener);
    }

    public void removeSelectionListener(TreeSelectionListener listener) {
        tree.removeTreeSelectionListener(listener);
    }

    /** The path of the node from the root, or null when the node is not in this tree. */
    private TreePath pathOf(ConfigContext node) {
        // Only tree nodes have a path.
        if (!(node instanceof TreeNode)) {
            return null;
        }
        TreeNode[] nodes = model.getPathToRoot((TreeNode) node);
        // A node of another tree, or one that is detached, has a path not starting at this root,
        // so it is refused.
        if (nodes == null || nodes.length == 0 || nodes[0] != model.getRoot()) {
            return null;
        }
        return new TreePath(nodes);
    }

    public boolean containsNode(ConfigContext node) {
        return pathOf(node) != null;
    }

    public void selectNode(ConfigContext node) {
        TreePath path = pathOf(node);
        if (path != null) {
            tree.setSelectionPath(path);
            // Scrolls so the selected node is visible even in a long tree.
            tree.scrollPathToVisible(path);
        }
    }

    public void select(ConfigContext node) {
        selectNode(node);
    }

    public TreeItem getTreeItem(ConfigContext node) {
        TreePath path = pathOf(node);
        return path != null ? new TreeItem(tree, path) : null;
    }

    /** Shows the tree from the given node; a node that is not a tree node leaves it as it is. */
    public void setRoot(ConfigContext root) {
        if (root instanceof TreeNode) {
            model.setRoot((TreeNode) root);
        }
    }

    public void refresh(boolean keepSelection) {
        TreePath selected = tree.getSelectionPath();
        // Reloading the model drops the selection, so the old path is set again when asked.
        model.reload();
        if (keepSelection && selected != null) {
            tree.setSelectionPath(selected);
        }
    }

    /** Lets go of the selection, so no node's panel is held by the tree. */
    public void release() {
        tree.clearSelection();
    }

    private void selectFirstMatch() {
        // Only a DefaultMutableTreeNode root can be walked; any other root leaves the selection as
        // it is.
        if (filter.isEmpty() || !(model.getRoot() instanceof DefaultMutableTreeNode)) {
            return;
        }
        // Preorder: a parent is checked before its children, so the match nearest the top wins.
        Enumeration nodes = ((DefaultMutableTreeNode) model.getRoot()).preorderEnumeration();
        while (nodes.hasMoreElements()) {
            Object node = nodes.nextElement();
            // Matches against the node's string form.
            if (node instanceof ConfigContext && filter.matches(String.valueOf(node))) {
                selectNode((ConfigContext) node);
                return;
            }
        }
    }
}
