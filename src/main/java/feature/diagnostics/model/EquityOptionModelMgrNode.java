/*
 * Node listing, as one OptionModelNode child each, every registry instrument that has an option
 * model.
 */
package feature.diagnostics.model;

import feature.diagnostics.ComparableTreeNode;

import java.util.List;

import javax.swing.tree.TreeNode;

import jclient.AppContext;
import jclient.Instrument2;

public class EquityOptionModelMgrNode extends ComparableTreeNode {

  protected EquityOptionModelMgrNode(TreeNode parent) {
    super(parent);
  }

  public void populate() {
    // Clearing first lets repeated populate calls rebuild the list rather than append duplicates;
    // instruments with no model are skipped.
    clearChildren();
    for (Instrument2 contract : (List<Instrument2>) AppContext.getInstance().getRegistry().getInstruments()) {
      if (contract.getOptionModel() != null)
        addChild(new OptionModelNode(this, contract.getOptionModel()));
    }
  }

  @Override
  public String toString() {
    return "EquityOptionModelMgr";
  }

}
