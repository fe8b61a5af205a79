/*
 * Double attribute holding an EFP order's basis points, applicable only to EFP orders. Display and
 * edit text both come from formatForDisplay, which prefers the stored value and otherwise converts
 * the underlying price. parse and validate both reject values that the market rules call an
 * invalid variation. As an OrderValueSync, readFrom copies the order's basis points in, and
 * writeTo stores the value back on the order before EfpBasisPoints.apply runs.
 */
package norrivio.attribs;

import feature.market.efp.EfpBasisPoints;
import feature.market.efp.ResolveTarget;
import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.DoubleAttribute;
import norrivio.attribs.holder.OrderValueSync;

import jclient.Order;

import jfix.MessageWriter;
import jfix.OrderUtil;

import ji18n.Language;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;
import syvivio.OrderType;

import jmarketrules.MarketRuleContext;

import belvalio.DisplayType;

import jutils.StringUtils;

import trader.common.ScannerLayoutKind;
import trader.common.TraderException;
import trader.common.tag.ActionTags;

public class BasisPoints extends DoubleAttribute implements OrderValueSync
{
    public BasisPoints()
    {
        super(6295, OrderConstants.ATTRIBUTE_CATEGORY, 
        		TradingFeatures.combosAndSpreads, 
        		3270, 
        		"", ActionTags.BASIS_POINTS);
    }
    
    @Override
  	public boolean isApplicable(Order order, Attributes attribs, ExecutionContext execContext) 
  	{
  		return super.isApplicable(order, attribs, execContext) && order.isEfp();
  	}

    /**
     * If the order's own display type is a basis-points rate, percent display holds only when it
     * differs from the preferred type; otherwise it holds when no preference is set or the
     * preference is not a rate.
     */
    public boolean isPercentDisplay(Order o)
    {
    	DisplayType displayType = EfpBasisPoints.getDisplayType(o.getAttributes()); 
    	DisplayType prefDisplayType = getSettings().getDisplaySettings().getBasisPointsDisplayType(); 
    	return (displayType.isBasisPointsRate()) ?
    		 displayType != prefDisplayType :
    			(prefDisplayType == null) ? true 
    					: !prefDisplayType.isBasisPointsRate();
    }
    

    @Override
    public String getDisplayText(MarketRuleContext calc, Order order)
    {
    	return formatForDisplay(order, order.getAttributes());
    }
    
    /*
     * Formats the stored basis points; without a stored value the
     * underlying price is converted through the contract's EFP target.
     */
    public String formatForDisplay(Order order, Attributes attribs)
    {
		DisplayType displayType = null;
		// Double.MAX_VALUE marks an absent value, both for the stored basis points and for the
		// underlying price.
		double basisPoints = attribs.getBasisPoints();
		if (order.isEfpQuoted())
		{
			displayType = EfpBasisPoints.getDisplayType(attribs);
			if (basisPoints != Double.MAX_VALUE)
			{
				return EfpBasisPoints.format(order, basisPoints, displayType);
			}
	    	double underlying = order.getUnderlyingPrice();
	    	if (underlying != Double.MAX_VALUE)
	    	{
	    		ResolveTarget efpTarget = order.getContract().getEfpTarget();
	    		// Without a stored value, the underlying price is converted through the contract's
	    		// EFP target unless the order kind skips conversion; if any step is missing, the
	    		// MAX_VALUE sentinel goes to format. Orders that are not EFP-quoted reach format
	    		// with a null display type.
	    		if ((efpTarget != null) && !OrderUtil.skipsConversion(
	    				order.getOrderKind()))
	    		{
	       			basisPoints = efpTarget.forOrder(order)
	       				.convert(underlying);
	    		}
	    	}
		}
		return EfpBasisPoints.format(order, basisPoints, displayType);
    }
    
    @Override
    public String getEditText(MarketRuleContext calc, Order order)
    {
    	return formatForEdit(order, order.getAttributes());
    }
    
    public String formatForEdit(Order order, Attributes attribs)
    {
    	String basisPoints = formatForDisplay(order, attribs);
    	// Edit text drops everything from the first percent sign, so "12.5%" edits as "12.5";
    	// empty text gives n = -1 and is returned unchanged.
    	int n = StringUtils.isEmpty(basisPoints) ? -1 : basisPoints.indexOf("%");
    	if (n != -1)
    	{
    		basisPoints = basisPoints.substring(0, n);
    	}
    	return basisPoints;    	
    }

    @Override
    public void writeFix(Order order, StringBuffer sb)
    {
    	DisplayType currentDisplayType = getSettings().getDisplaySettings().getBasisPointsDisplayType();
    	// The same tag number that BasisPointsComputationType registers is written ahead of the
    	// value, but only when the preferred display type is a basis-points rate.
    	if ((currentDisplayType != null) && currentDisplayType.isBasisPointsRate())
    	{
        	MessageWriter.appendTag(sb, 6375, currentDisplayType.getFixValue());        	
    	}
    	super.writeFix(order, sb);
    }

    @Override
    protected double parse(String field, Order order) throws TraderException
    {
    	try
    	{
			MarketRuleContext rules = order.getMarketRules();
    		// The input is normalized before price parsing; without market rules the parsed value
    		// is returned unchecked.
    		double basisPoints = ScannerLayoutKind.parsePrice(rules, EfpBasisPoints.normalizeInput(field), null, order.getContract(), true);
    		if (rules != null)
    		{
    			if (!rules.isValidVariation(basisPoints))
    			{
    				throw new TraderException(Language.getString(
    						"InvalidBasisPointsVariation", new String[] { field }));
    			}
    		}
    		return basisPoints;
    	} 
    	catch (TraderException ex)
    	{
    		// The variation error passes through as is, while any other failure becomes a generic
    		// invalid-basis-points error naming the input.
    		throw ex;
    	}
    	catch (Exception ex)
    	{
			throw new TraderException(Language.getString("InvalidBasisPoints", new String[] { field }));       
		}
    }
    
    @Override
    public void validate(double d, Order order, OrderType orderType) throws TraderException
    {
		MarketRuleContext rules = order.getMarketRules();
		if (rules != null)
		{
			if (!rules.isValidVariation(d))
			{
				throw new TraderException(Language.getString(
						"InvalidBasisPointsVariation", new String[] { "" +d}));
			}
		}
    }
    
    @Override
    public String getDescription(Order order)
    {
    	return null;
    }
    
    public void readFrom(Order order)
    {
  	  	setDouble(order.getAttributes().getBasisPoints());
    }

	public void writeTo(Order order) 
	{
    	order.setValue(BasisPoints.class, getDouble());
    	EfpBasisPoints.apply(order);
	}

    public static final BasisPoints INSTANCE = new BasisPoints();
}
