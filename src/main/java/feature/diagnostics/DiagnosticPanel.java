package feature.diagnostics;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * A diagnostics view: a tree of nodes about live objects, with a button that rebuilds it.
 */
public abstract class DiagnosticPanel extends JPanel {
  private final JTree tree = new JTree();

  protected DiagnosticPanel() {
    super(new BorderLayout());
    // The root shows as well, so a tree that has only a root is still visible.
    tree.setRootVisible(true);
    add(new JScrollPane(tree), BorderLayout.CENTER);
    JButton refresh = new JButton("Refresh");
    // Each click rebuilds through the subclass's refresh, on the event dispatch thread.
    refresh.addActionListener(e -> refresh());
    add(refresh, BorderLayout.SOUTH);
  }

  public void setTreeModel(TreeModel model) {
    tree.setModel(model);
  }

  public JTree getTree() {
    return tree;
  }

  /** Rebuilds the tree from the objects as they are now. */
  public abstract void refresh();
}
