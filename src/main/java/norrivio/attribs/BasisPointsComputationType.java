package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.AttributeHolder;
import norrivio.IntegerAttribute;

import jclient.Order;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;

import jmarketrules.MarketRuleContext;

import belvalio.DisplayType;

import trader.common.tag.ActionTags;

public class BasisPointsComputationType extends IntegerAttribute implements AttributeHolder<DisplayType>
{
  /**
   * Only these two rate types are offered as choices, whatever the order.
   */
  private static final DisplayType[] DISPLAY_TYPES = new DisplayType[]
      { 
		  DisplayType.ANNUALIZED_RATE, 
		  DisplayType.COMPOUND_RATE,
      };

  public BasisPointsComputationType()
  {
    // combos and spreads
    super(6375, OrderConstants.ATTRIBUTE_CATEGORY, 
    		TradingFeatures.combosAndSpreads, 
    		-1, 
    		false, 
    		"", ActionTags.BASIS_POINTS_COMPUTATION_TYPE);
  }

  
	@Override
	public boolean isApplicable(Order order, Attributes attribs,
			ExecutionContext execContext)
	{
		return super.isApplicable(order, attribs, execContext) && order.isEfp();
	}
	
  public DisplayType[] getChoices(Order order, Attributes attribs, ExecutionContext execContext)
  {
    return DISPLAY_TYPES;
  }

  /**
   * Returns the DisplayType that the stored value stands for,
   * or the preferred one when the value matches none of them.
   */
  public DisplayType getComputationType()
  {
    int intValue = getInt();
    DisplayType prefDisplayType = getSettings().getDisplaySettings().getBasisPointsDisplayType();
    // Values other than the two rate codes, including unset, map to the preferred display type,
    // which may be neither rate.
    return 
      (intValue == DisplayType.ANNUALIZED_RATE.getFixValue() 
    		  ?  DisplayType.ANNUALIZED_RATE
    	: intValue == DisplayType.COMPOUND_RATE.getFixValue()
    			? DisplayType.COMPOUND_RATE
    			: prefDisplayType);
  }

  public void setComputationType(DisplayType computationType)
  {
	// Starts from the preferred type's code so any type other than the two rates stores that code
	// instead, or the unset value when no preferred type is configured.
	DisplayType prefDisplayType = getSettings().getDisplaySettings().getBasisPointsDisplayType();
	int newValue = (prefDisplayType != null) ? prefDisplayType.getFixValue() : Integer.MAX_VALUE;
    newValue = 
    	(computationType == DisplayType.ANNUALIZED_RATE) 
    		? DisplayType.ANNUALIZED_RATE.getFixValue()
    		: (computationType == DisplayType.COMPOUND_RATE) 
    			  ? DisplayType.COMPOUND_RATE.getFixValue() 
    			  : newValue;
    setInt(newValue);
  }

  public String toDisplayString(DisplayType type)
  {
    return type.getLongName();
  }
  
  public boolean isNormal(DisplayType type)
  {
	// Null is treated the same as NORMAL.
	return ((type == null) || (type == DisplayType.NORMAL));
  }

  public Class getValueClass()
  {
    return DisplayType.class;
  }
  
  @Override
  public String getDescription(Order order)
  {
	  return null;
  }

  @Override
  public String getDisplayText(MarketRuleContext calc, Order order)
  {
	  // An unset value shows nothing rather than falling back to the preferred type.
	  return (isUnset())
		  ?	null
		  : toDisplayString(getComputationType());
  }
  
  public static final BasisPointsComputationType INSTANCE = new BasisPointsComputationType();


  /** Takes a number as the value; null resets it to unset. */
  public void setValue(Object value)
  {
    setValue(value instanceof Number ? ((Number) value).intValue() : Integer.MAX_VALUE);
  }
}
