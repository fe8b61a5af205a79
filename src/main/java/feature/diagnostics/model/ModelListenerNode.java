/*
 * Tree node describing one model listener: which top data types it subscribes to, its class, its
 * calculation mode and its own description.
 */
package feature.diagnostics.model;

import javax.swing.tree.TreeNode;

import jccp.MarketDataType;

import optionmodel.EquityOptionModel;
import optionmodel.ModelListener;

import feature.diagnostics.DiagnosticNode;

public class ModelListenerNode extends DiagnosticNode {
  private ModelListener listener;
  private EquityOptionModel.CalculationMode mode;
  private String description;

  public ModelListenerNode(TreeNode parent, ModelListener listener, EquityOptionModel.CalculationMode mode) {
    super(parent);
    this.listener = listener;
    this.mode = mode;

    // The prefix is "Regular", "Frozen", "Regular,Frozen" or empty, read from the TOP and
    // FROZEN_TOP subscriptions once here, so later subscription changes never show in this node.
    StringBuilder sb = new StringBuilder();
    if (listener.isSubscribed(MarketDataType.TOP)) {
      sb.append("Regular");
    }
    if (listener.isSubscribed(MarketDataType.FROZEN_TOP)) {
      if (sb.length() > 0) {
        sb.append(",");
      }
      sb.append("Frozen");
    }
    description = sb.toString();
  }

  @Override
  public String toString() {
    return description + " class=" + listener.getClass().getName() + "  mode=" + mode + "  description=" + listener.toString();
  }
}
