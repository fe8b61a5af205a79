/*
 * Diagnostics panel showing the option-model tree, rooted at an EquityOptionModelMgrNode in a
 * Swing tree model.
 */
package feature.diagnostics.model;

import feature.diagnostics.DiagnosticPanel;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

public class ModelDiagnosticsPanel extends DiagnosticPanel {
  private EquityOptionModelMgrNode root = new EquityOptionModelMgrNode(null);
  private DefaultTreeModel treeModel = new DefaultTreeModel(root);

  public ModelDiagnosticsPanel() {
    super();
    setTreeModel(treeModel);
    refresh();
  }
  
  public void refresh() {
    // Rebuilding and nodeStructureChanged run later on the event dispatch thread, so the tree
    // changes after refresh returns, even when called from the constructor.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        root.populate();
        treeModel.nodeStructureChanged(root);
      }
    });
  }
}
