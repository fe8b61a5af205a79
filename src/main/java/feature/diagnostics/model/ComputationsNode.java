/*
 * Groups an option model's computations under one node, with one child per computation in the
 * order the model returns them, labelled with the count, e.g. "Computations:3".
 */
package feature.diagnostics.model;

import feature.diagnostics.ComparableTreeNode;

import java.util.List;

import javax.swing.tree.TreeNode;

import optionmodel.Computation;
import optionmodel.OptionModelInstance;

public class ComputationsNode extends ComparableTreeNode {

  protected ComputationsNode(TreeNode parent, OptionModelInstance model) {
    super(parent);
    for (Computation computation : (List<Computation>) model.getComputations())
      addChild(new ComputationNode(this, computation));
  }

  @Override
  public String toString() {
    return "Computations:" + getChildCount();
  }
}
