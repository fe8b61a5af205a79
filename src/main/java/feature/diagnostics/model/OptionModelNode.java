/*
 * Diagnostics tree node for one option model instance, built with two children, a computations
 * node and a listeners node, that share the same model; its label gives the model's class and
 * identity hash.
 */
package feature.diagnostics.model;

import feature.diagnostics.ComparableTreeNode;

import javax.swing.tree.TreeNode;

import optionmodel.OptionModelInstance;

/**
 * One option model: its computations and its listeners.
 */
public class OptionModelNode extends ComparableTreeNode {
  private final OptionModelInstance model;

  protected OptionModelNode(TreeNode parent, OptionModelInstance model) {
    super(parent);
    this.model = model;
    addChild(new ComputationsNode(this, model));
    addChild(new ListenersNode(this, model));
  }

  @Override
  public String toString() {
    return "OptionModel " + model.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(model));
  }
}
