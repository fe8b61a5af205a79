/*
 * Builds the confirmation group for volatility orders. The base class receives the volatility
 * selector attribute. The constructor then appends the volatility editor and the type, reference
 * price, continuous update, default and reference futures attributes.
 */
package trader.order.confirm.composite;

import feature.details.common.AttributeFormats;
import feature.details.common.OrderTypeSelector;

import norrivio.attribs.ContinuousUpdate;
import norrivio.attribs.ReferencePriceType;
import norrivio.attribs.Volatility;
import norrivio.attribs.VolatilityType;
import norrivio.attribs.volatility.RefFuturesConid;

import syvivio.OrderType;

import trader.order.confirm.attribs.ConfirmAttribute;

import obtator.jutils.AppFlags;

public class VolatilityOrderType extends CompositeOrderType {
  public VolatilityOrderType()
  {
    super(OrderType.VOLATILITY,
          ConfirmAttribute.forAttribute(OrderTypeSelector.VOLATILITY));
    addAttribute(new VolatilityEditor(this, Volatility.INSTANCE, AttributeFormats.forAttribute(Volatility.INSTANCE)));
    addAttribute(ConfirmAttribute.forAttribute(VolatilityType.INSTANCE));
    addAttribute(ConfirmAttribute.forAttribute(ReferencePriceType.INSTANCE));
    addAttribute(ConfirmAttribute.forAttribute(ContinuousUpdate.INSTANCE));
    addAttribute(new DefaultAttrib());
    addAttribute(ConfirmAttribute.forAttribute(RefFuturesConid.INSTANCE));
    // Listeners are registered only after every attribute has been added.
    registerListeners();
    if(AppFlags.DEBUG_ENABLED)
    {
      // Counts instances on the base class's shared counter, and only when the debug flag is on.
      ++instanceCount;
    }
  }
}
