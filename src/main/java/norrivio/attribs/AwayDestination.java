/*
 * String attribute for an away destination, offered only while the away settings are enabled.
 * isApplicable narrows it further for each order, and a shared INSTANCE serves callers.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.StringAttribute;

import jclient.Order;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;

import trader.common.tag.ActionTags;

import trader.order.WindowType;

public class AwayDestination extends StringAttribute 
{

	public AwayDestination()
    {
        super(6547,
        		OrderConstants.ATTRIBUTE_CATEGORY, 
        		TradingFeatures.unnamed,
        		-1,
        		"",
        		ActionTags.AWAY_DESTINATION);
    }

	@Override
  public boolean isApplicable(Order order, Attributes attribs, ExecutionContext execContext)
  {
     // Disabled away settings rule out every order before any order state is read.
     if (!getSettings().getAwaySettings().isEnabled())
        return false;
     boolean restricted = (order.getContract() != null) && order.getContract().isAwayRestricted();
     // Blotter cross orders and orders that exclude away destinations are never applicable;
     // otherwise the order applies unless its contract is away-restricted, and a null contract
     // counts as unrestricted.
     return (order.getWindowType() == WindowType.BLOTTER_CROSS_ORDER) ? 
     			 false : 
     			 (order.excludesAwayDestination() ? false : !restricted);
  }
	
	@Override
	public boolean isAvailable() 
	{
		return getSettings().getAwaySettings().isEnabled();
	}
	
    public static final AwayDestination INSTANCE = new AwayDestination();
	
}
