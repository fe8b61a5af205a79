/*
 * Groups an option model's listeners under one node, one child per listener carrying the
 * calculation mode the model reports for it, labelled with the count such as "Listeners:2".
 */
package feature.diagnostics.model;

import feature.diagnostics.ComparableTreeNode;

import java.util.List;

import javax.swing.tree.TreeNode;

import optionmodel.ModelListener;
import optionmodel.OptionModelInstance;

public class ListenersNode extends ComparableTreeNode {

  protected ListenersNode(TreeNode parent, OptionModelInstance model) {
    super(parent);
    for (ModelListener listener : (List<ModelListener>) model.getListeners()) 
      addChild(new ModelListenerNode(this, listener, model.getMode(listener)));
  }

  @Override
  public String toString() {
    return "Listeners:" + getChildCount();
  }

}
