/*
 * Tree node whose text sets an instrument's displayed quote row beside its farm quote.
 */
package feature.diagnostics.olympiad;

import javax.swing.tree.TreeNode;

import jclient.FarmQuote;
import jclient.Instrument2;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;

import feature.diagnostics.DiagnosticNode;

public class FarmRowNode extends DiagnosticNode {
  private final String text;

  public FarmRowNode(TreeNode node, Instrument2 contract) {
    super(node);
    FarmQuote row = contract.getFarmQuote();
    MarketRuleContext mrcParam = contract.getMarketRuleContext();
    // Each farm price or size stays "?" unless StringUtils judges it valid. Prices are formatted
    // through the instrument's market rule context and sizes through the static formatSize.
    String askPriceString = "?";
    if (StringUtils.isValidPrice(row.getAskPrice())) {
      askPriceString = mrcParam.formatPrice(row.getAskPrice(), contract);
    }
    String askRule = "?";
    if (StringUtils.isValidSize(row.getAskSize())) {
      int askRulex = row.getAskSize();
      askRule = MarketRuleContext.formatSize(askRulex, contract);
    }
    String bidPrice = "?";
    if (StringUtils.isValidPrice(row.getBidPrice())) {
      bidPrice = mrcParam.formatPrice(row.getBidPrice(), contract);
    }
    String bidRule = "?";
    if (StringUtils.isValidSize(row.getBidSize())) {
      int bidRulex = row.getBidSize();
      bidRule = MarketRuleContext.formatSize(bidRulex, contract);
    }
    
    // Displayed values come from the quote texts. The bid texts are null-safe and trimmed, while
    // the ask texts are used as given, so a null ask text prints as "null".
    String askSize = contract.getAskQuote().getSizeText();
    String bidSize = StringUtils.nullToEmpty(contract.getBidQuote().getSizeText()).trim();
    String askPrice = contract.getAskQuote().getPriceText();
    String bidPricex = StringUtils.nullToEmpty(contract.getBidQuote().getPriceText()).trim();
    this.text = "ROW " + contract.getExchange() + ": " + bidPricex + "@" + askPrice + " x " + bidSize + "@" + askSize +
        "   -   FARM: " + askRule + "@" + askPriceString + " x " + bidRule + "@" + bidPrice;
  }

  @Override
  public String toString() {
    return text;
  }

}
