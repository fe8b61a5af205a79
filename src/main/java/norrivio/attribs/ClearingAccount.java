/*
 * String attribute for an order's clearing account, usable only when the order allows a clearing
 * account and has no clearing override. isApplicable also needs the account not to be suppressed.
 * isEditable further needs a new order in state N that is not read-only. isRequired walks a chain
 * of exchange, settings, account and leg checks.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.AttributeListener;
import norrivio.Attributes;
import norrivio.StringAttribute;

import jclient.Order;

import jfix.AcctUtils;
import jfix.FixOrderState;
import jfix.SecurityType;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class ClearingAccount extends StringAttribute implements AttributeListener
{
  public ClearingAccount()
  {
    super(440, 
    		OrderConstants.ATTRIBUTE_CATEGORY, 
    		TradingFeatures.unnamed, 
    		3065, 
    		"", ActionTags.CLEARING_ACCOUNT);
  }

  private boolean canUseClearingAccount(Order order)
  {
  	return order.isClearingAccountAllowed() && !order.hasClearingOverride();
  }
  
  @Override
  public boolean isApplicable(Order order, Attributes attribs, ExecutionContext execContext)
  {
    return super.isApplicable(order, attribs, execContext) && canUseClearingAccount(order) && !order.isClearingAccountSuppressed();
  }
  
  @Override
  public boolean isEditable(Order order, Attributes attribs, ExecutionContext execContext)
  {
	  return isApplicable(order, attribs, execContext) && order.getState() == FixOrderState.N && !order.isReadOnly();
  }
  
  @Override
  public boolean hasSecondaryTag()
  {
      return true;
  }

  @Override
  public ActionTag getSecondaryTag()
  {
      return ActionTags.CLEARING_ACCOUNT_ACTION;
  }
  
  @Override
  public boolean isRequired(Order order, Attributes attribs)
  {
	// The MIBSX exchange, a disabled setting, an exempt account or an unusable clearing account
	// each make the account optional. After that, BOX always requires it. A multi-leg order
	// requires it only without per-leg clearing and when its leg clearing needs an account. A
	// single-leg order requires it for primary or secondary security types.
	return 
		("MIBSX".equals(order.getExchange()))
			? false
			: ((getSettings().isClearingAccountDisabled())
				? false
				: (AcctUtils.isExempt(order.getAccount())
					? false
					: ((canUseClearingAccount(order))
						? ((order.getExchange().equals("BOX"))
						   ? true
						   : ((order.isMultiLeg())
							   ? ((order.isPerLegClearing())
								   ? false
								   : order.getLegClearing().needsAccount())
							   : (order.getSecurityType() == SecurityType.PRIMARY)
							   ? true
							   : (order.getSecurityType() == SecurityType.SECONDARY)))
						: false)));
  }
  
  public static ClearingAccount INSTANCE = new ClearingAccount();

}
