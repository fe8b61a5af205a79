/*
 * A read-only double attribute holding the beta that the hedging manager reports for a child
 * order. It is shown only for beta hedges on supported, non-combo contracts. The value is loaded
 * only by updateBeta, because refresh does nothing.
 */
package norrivio.attribs.hedging;

import feature.hedging.BetaInfo;
import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.attribs.holder.DoubleHolder;

import jclient.Contract2;
import jclient.Order;

import syvivio.ExecutionContext;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class SystemBetaHolder extends DoubleHolder {

  public static final SystemBetaHolder INSTANCE =
    new SystemBetaHolder();

  public SystemBetaHolder() {
    super(-1, ActionTags.SYSTEM_BETA);
    setFeature(TradingFeatures.betaHedge);
  }

  public void updateBeta(Order order) {
    // A non-child order, or a missing BetaInfo, stores Double.MAX_VALUE instead of a beta.
    double beta = Double.MAX_VALUE;
    if (order.isChildOrder()) {
      BetaInfo hedgeData = getContext().getServices().getHedgingManager().getBetaInfo(order);
      beta = (hedgeData == null) ? Double.MAX_VALUE : hedgeData.getBeta();
    }
    setDouble(beta);
  }

  public void refresh(Order order) {

  }

  @Override
  public boolean isVisible(Order order,
                           Attributes attributes, ExecutionContext ctx) {
    boolean result = super.isVisible(order, attributes, ctx);
    result = result && order.isChildOrder();
    // isCombo is reached only after the contract passes isSupported, since the checks stop at the
    // first failure; displayability repeats the same chain.
    result = result && Contract2.isSupported(order.getContract());
    result = result && (!order.getContract().isCombo());
    result = result && isBetaHedge(attributes);
    return result;
  }

  // the system beta is never edited by hand
  @Override
  public boolean isEditable(Order order,
                            Attributes attributes, ExecutionContext ctx) {
    return false;
  }

  @Override
  public boolean isDisplayable(Order order, Attributes attributes,
                               ExecutionContext ctx) {
    boolean result = super.isDisplayable(order, attributes, ctx);
    result = result && order.isChildOrder();
    result = result && Contract2.isSupported(order.getContract());
    result = result && (!order.getContract().isCombo());
    result = result && isBetaHedge(attributes);
    return result;
  }

  private boolean isBetaHedge(Attributes attributes) {
    return attributes.getHedgingType() == HedgingTypeEnum.BETA;
  }

  @Override
  public String getDisplayValue(MarketRuleContext mc,
                                Order order) {
    // A value that StringUtils treats as unset shows as an empty string; any other value is
    // formatted.
    if (StringUtils.isUnset(getDouble())) {
      return ("");
    } else {
      return StringUtils.formatDouble(getDouble());

    }
  }

}
