/*
 * Tree node summarising one side of Olympiad side quotes as a single line: source, side, level
 * count and each level's size, price and time.
 */
package feature.diagnostics.olympiad;

import java.util.List;

import javax.swing.tree.TreeNode;

import jclient.Instrument2;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;

import trader.olympiad.LevelType;
import trader.olympiad.MarkedPriceLevel;
import trader.olympiad.PriceLevel;
import trader.olympiad.QuoteSide;
import trader.olympiad.SideQuotes;

import feature.diagnostics.DiagnosticNode;

public class SideQuotesNode extends DiagnosticNode {
  private final String text;

  public SideQuotesNode(TreeNode node, Instrument2 contract, SideQuotes sideQuotes) {
    super(node);
    // Any side other than ASK is labelled BID.
    StringBuilder sb = new StringBuilder().append("TWS ").append(sideQuotes.getSource()).append(" ").append(
        sideQuotes.getSide() == QuoteSide.ASK ? "ASK" : "BID");
    MarketRuleContext mrc = contract.getMarketRuleContext();
    List<PriceLevel> priceLevels = sideQuotes.getLevels();
    sb.append("(").append(priceLevels.size()).append("): ");
    for (int i = 0; i < priceLevels.size(); i++) {
      PriceLevel level = priceLevels.get(i);
      String price = "?";
      if (StringUtils.isValidPrice(level.getPrice()))
        price = mrc.formatPrice(level.getPrice(), contract);
      String size = "?";
      if (StringUtils.isValidSize(level.getSize())) {
        int rule = level.getSize();
        size = MarketRuleContext.formatSize(rule, contract);
      }
      if (i > 0){
          sb.append(", ");
      }
      sb.append(size + "@" + price + " at " + level.getTime());
      // Only MarkedPriceLevel entries get a tag: REG for LevelType.REG and DEL for every other
      // type.
      if (level instanceof MarkedPriceLevel) {
        sb.append("[").append(
            level.getLevelType() == LevelType.REG ? "REG" : "DEL")
            .append("]");
      }
    }
    text = sb.toString();
  }
  
  @Override
  public String toString() {
    return text;
  }
  
 

}
