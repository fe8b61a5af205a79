package feature.diagnostics.marketdata;

import java.util.Map;

import javax.swing.tree.TreeNode;

import jccp.MarketDataType;

import jclient.AppContext;
import jclient.Contract2;
import jclient.MarketDataProvider;

import jconnection.service.ServiceType;

import rallero.SubscriptionKind;
import rallero.TooltipTextBuilder;

import feature.diagnostics.ComparableTreeNode;

/**
 * The market-data subscriptions of one service and data type, either the deep book ones or the
 * top of book ones, one node each. The session's subscriptions are live top of book quotes of the
 * market-data service.
 */
class SubscriptionListNode extends ComparableTreeNode {
  private final ServiceType service;
  private final boolean deep;
  private final MarketDataType marketDataType;
  private final MarketDataProvider provider = new MarketDataProvider();

  SubscriptionListNode(TreeNode parent, ServiceType service, boolean deep, MarketDataType marketDataType) {
    super(parent);
    this.service = service;
    this.deep = deep;
    this.marketDataType = marketDataType;
    // String.valueOf lets a null service still give the provider a name.
    provider.setName(String.valueOf(service));
    // The list is filled at once, so the count in the node's text is right when it is first shown.
    refresh();
  }

  /** Lists the subscriptions as they are now. */
  void refresh() {
    // Cleared first, so a refresh replaces the old list instead of adding to it.
    clearChildren();
    // Only the non-deep, top-of-book market-data node ever lists anything; every other combination
    // stays empty.
    if (service != ServiceType.MARKET_DATA || deep || marketDataType != MarketDataType.TOP) {
      return;
    }
    AppContext context = AppContext.getInstance();
    // Before the context or its market data manager exists, the list stays empty instead of
    // failing.
    if (context == null || context.getMarketDataManager() == null) {
      return;
    }
    Map<jfix.ConidExchangePair, Contract2> subscribed = context.getMarketDataManager().getSubscriptions().getSubscribed();
    for (Map.Entry<jfix.ConidExchangePair, Contract2> entry : subscribed.entrySet()) {
      TooltipTextBuilder request = new TooltipTextBuilder(entry.getValue(), SubscriptionKind.TOP, entry.getKey(), entry.getKey());
      addChild(new SubscriptionNode(this, provider, request));
    }
    // The children are ordered by their own comparison after every rebuild.
    sortChildren();
  }

  @Override
  public String toString() {
    // The count is the one from the last refresh, for example "Top of book (3)".
    return (deep ? "Deep book" : "Top of book") + " (" + getChildCount() + ")";
  }
}
