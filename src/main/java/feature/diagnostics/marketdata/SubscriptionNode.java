/*
 * Shows one market data subscription as a tree node whose text names the provider, the request
 * type and the recipient.
 */
package feature.diagnostics.marketdata;

import javax.swing.tree.TreeNode;

import jclient.Instrument2;
import jclient.MarketDataProvider;

import rallero.DataRecipient;
import rallero.TooltipTextBuilder;

import feature.diagnostics.DiagnosticNode;

public class SubscriptionNode extends DiagnosticNode {
  private final MarketDataProvider provider;
  private final TooltipTextBuilder request;

  protected SubscriptionNode(TreeNode parent, MarketDataProvider provider, TooltipTextBuilder request) {
    super(parent);
    this.provider = provider;
    this.request = request;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(provider.getName() + " type:" + request.getType() + " recipient:");
    // Instrument recipients are spelled out as symbol, description and exchange. DataRecipient and
    // any other recipient print their own string form. A null recipient fails both instanceof
    // checks and prints as "null" through StringBuilder.append.
    if (request.getRecipient() instanceof Instrument2) {
      Instrument2 contract = (Instrument2) request.getRecipient();
      sb.append(" ");
      sb.append(contract.getSymbol());
      sb.append(" ");
      sb.append(contract.getDescription(true));
      sb.append(" on ");
      sb.append(contract.getExchange());
    } else if(request.getRecipient() instanceof DataRecipient) {
      sb.append(request.getRecipient().toString());      
    } else
      sb.append(request.getRecipient());
    return sb.toString();
  }

}
