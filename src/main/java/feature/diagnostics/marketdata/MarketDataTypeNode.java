/*
 * Builds a fixed two-branch tree node for one market data type on one service, labelled by the
 * given title: a subscription list created with the flag true and one with false.
 */
package feature.diagnostics.marketdata;

import jccp.MarketDataType;

import jconnection.service.ServiceType;

import feature.diagnostics.ComparableTreeNode;

public class MarketDataTypeNode extends ComparableTreeNode {
  private final String label;
  private final SubscriptionListNode firstChild;
  private final SubscriptionListNode secondChild;
  
  MarketDataTypeNode(ServiceType service, String title, MarketDataType marketDataType) {
    super(null);
    this.label = title;
    firstChild = new SubscriptionListNode(this, service, true, marketDataType);
    children.add(firstChild);
    secondChild = new SubscriptionListNode(this, service, false, marketDataType);
    children.add(secondChild);
  }
  
  /**
   * Refreshes the true-flag child first, then the false-flag one.
   */
  void refresh() {
    firstChild.refresh();
    secondChild.refresh();
  }
  
  @Override
  public String toString() {
    return label;
  }
}
