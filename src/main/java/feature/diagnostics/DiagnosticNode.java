package feature.diagnostics;

import javax.swing.tree.TreeNode;

/**
 * Leaf of a diagnostics tree: one line of text about a live object.
 */
public class DiagnosticNode extends ComparableTreeNode {

    public DiagnosticNode(TreeNode parent) {
        super(parent);
    }

    @Override
    public boolean getAllowsChildren() {
        // The tree treats this node as one that can never hold children.
        return false;
    }
}
