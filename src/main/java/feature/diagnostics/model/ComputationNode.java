package feature.diagnostics.model;

import feature.diagnostics.DiagnosticNode;

import javax.swing.tree.TreeNode;

import optionmodel.Computation;

/**
 * One computation of an option model, with the listener it runs for.
 */
public class ComputationNode extends DiagnosticNode {
  private final Computation computation;

  protected ComputationNode(TreeNode parent, Computation computation) {
    super(parent);
    this.computation = computation;
  }

  @Override
  public String toString() {
    // When there is no requester, the " for" part is left out; otherwise two spaces set it apart.
    return computation + (computation.getRequester() == null ? "" : "  for " + computation.getRequester());
  }
}
