/*
 * Answers tick questions for one contract by looking up its market rule anew on each call. compare
 * delegates to ScannerLayoutKind with that rule, or to its default comparison when there is no
 * rule. isDifferent builds on compare, and toString builds on getTickSize. Because nothing is
 * cached, a rule assigned to the contract later is picked up.
 */
package trader.common;

import jclient.Contract2;
import jmarketrules.MarketRuleContext;
import jutils.StringUtils;
import trader.olympiad.ITick;

/**
 * Tick size information for a contract, based on its market rule.
 */
class TickSizeAdapter implements ITick {
  final Contract2 instrument;
  
  TickSizeAdapter(Contract2 instrument) {
    this.instrument = instrument;
  }

  @Override
  public int compare(double price, double priceIncrement) {
    MarketRuleContext tickRule = tickRule(instrument);
    // A missing rule is logged as a warning on every compare call, not just once.
    if (tickRule == null) StringUtils.warn("no tick market rule for ec [" + instrument + "]");
    return (tickRule == null) ? ScannerLayoutKind.compareDefault(price, priceIncrement)
        : ScannerLayoutKind.compareWithRule(tickRule, price, priceIncrement);
  }

  @Override
  public boolean isDifferent(double price, double priceIncrement) {
    return compare(price, priceIncrement) != 0;
  }

  @Override
  public double getTickSize() {
    MarketRuleContext tickRule = tickRule(instrument);
    // With a rule, the increment of the rule's first range is returned. Without one, the fixed
    // value 1e-9 is returned.
    return (tickRule == null) ? 1e-9 : tickRule.getFirstRange().getIncrement();
  }

  /**
   * Returns the contract's market rule, or its default rule if none is set
   */
  protected MarketRuleContext tickRule(Contract2 instrument) {
    MarketRuleContext tickRule = instrument.getTickRule();
    // The contract's own tick rule takes precedence, and the default rule is used only when that
    // rule is null. Both may be null.
    tickRule = (tickRule != null) ? tickRule : instrument.getDefaultTickRule();
    return tickRule;
  }
  
  @Override
  public String toString() {
    return "ITick ec [" + instrument.getDisplayName() + "], tickSize [" + getTickSize() + "]";
  }

}
