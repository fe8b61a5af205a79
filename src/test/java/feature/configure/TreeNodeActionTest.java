package feature.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import jclient.AppContext;
import trader.common.tag.ActionTags;

import org.junit.Before;
import org.junit.Test;

/** Edit and delete actions of the configuration tree: only editable nodes, and only leaves go. */
public class TreeNodeActionTest {

    /**
     * Tree node whose editability is fixed when it is built. The actions under test read it
     * through isEditable.
     */
    static class Node extends DefaultMutableTreeNode implements FundamentalsSubscriber {
        final boolean editable;

        Node(String name, boolean editable) {
            super(name);
            this.editable = editable;
        }

        @Override
        public boolean isEditable() {
            return editable;
        }
    }

    private Node root;
    private Node group;
    private Node custom;
    private Node fixed;
    private JTree tree;
    private DefaultTreeModel model;

    @Before
    public void setUp() {
        // The AppContext is shared by the tests and made only if no earlier test created one.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // Layouts (fixed) holds Mine (an editable branch) with Scalper (an editable leaf) inside
        // it, plus Default (a fixed leaf).
        root = new Node("Layouts", false);
        group = new Node("Mine", true);
        custom = new Node("Scalper", true);
        fixed = new Node("Default", false);
        root.add(group);
        group.add(custom);
        root.add(fixed);
        model = new DefaultTreeModel(root);
        tree = new JTree(model);
    }

    private void select(Node node) {
        // performAction works on the tree's selection, so each test selects a node before running
        // an action.
        tree.setSelectionPath(new TreePath(node.getPath()));
    }

    @Test
    public void deletingAnEditableLeafRemovesItSelectsItsParentAndUpdatesListeners() {
        TreeNodeAction delete = TreeNodeAction.createDeleteAction(ActionTags.DELETE);
        List<Object> heard = new ArrayList<>();
        delete.addUpdateListener((node, t, m) -> heard.add(node));
        select(custom);
        // update tells whether the action applies to the node, which also enables the action.
        assertTrue(delete.update(custom, tree, model));
        delete.performAction(new ActionEvent(tree, 0, "delete"));
        assertEquals(0, group.getChildCount());
        assertSame(group, tree.getLastSelectedPathComponent());
        // The update listener hears the deleted node exactly once.
        assertEquals(List.of(custom), heard);
    }

    @Test
    public void fixedNodesAndBranchesCannotBeDeleted() {
        TreeNodeAction delete = TreeNodeAction.createDeleteAction(ActionTags.DELETE);
        assertFalse(delete.update(fixed, tree, model));
        assertFalse(delete.isEnabled());
        // Mine is editable but still has a child, so delete is refused.
        assertFalse(delete.update(group, tree, model));
        assertFalse(delete.update(null, tree, model));

        // a non-editable selection is left in place even when the action is run
        select(fixed);
        delete.performAction(new ActionEvent(tree, 0, "delete"));
        // Both children of the root are still there.
        assertEquals(2, root.getChildCount());
    }

    @Test
    public void editIsOfferedForEveryEditableNodeBranchesIncluded() {
        TreeNodeAction edit = TreeNodeAction.createEditAction(ActionTags.EDIT);
        // Edit, unlike delete, accepts an editable branch.
        assertTrue(edit.update(group, tree, model));
        assertTrue(edit.update(custom, tree, model));
        assertFalse(edit.update(fixed, tree, model));
    }
}
