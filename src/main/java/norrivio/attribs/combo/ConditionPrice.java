/*
 * Double attribute for the price of a combo order's price condition, built by subclasses that
 * supply the attribute number, action tag and API tag. isSupported and validate restrict the value
 * to combo contracts with conditions, appendTo writes it only when it is usable, and
 * applyFromString stores API text in the order draft under this class's key, which validate reads
 * back. Every method branches on the shared LeginPrio.bypass flag, and validate can flip the
 * shared AppFlags.toggled read by OmsContainerId.
 */
package norrivio.attribs.combo;

import feature.selector.TradingFeatures;

import norrivio.ApiAttribute;
import norrivio.Attributes;
import norrivio.DoubleAttribute;
import norrivio.attribs.NonGuaranteed;

import jclient.Contract2;
import jclient.Order;
import jclient.OrderCreator;

import ixnorel.MessageKey;
import ixnorel.Messages;
import ixnorel.OrderValidationException;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;
import syvivio.OrderType;

import jutils.StringUtils;

import trader.common.TraderException;
import trader.common.tag.ActionTag;

import obtator.jutils.AppFlags;

public class ConditionPrice extends DoubleAttribute implements ApiAttribute 
{

    /**
     * Name used for this value on the API side; getApiTag returns it unchanged.
     */
    private final String m_apiTag;

    protected ConditionPrice(int attributeNumber, ActionTag tag, String apiTag) 
    {
		super(attributeNumber, OrderConstants.DEFAULT, TradingFeatures.comboRoutingParams, -1, "", tag);
		m_apiTag = apiTag;
    }

    @Override
    public boolean isSupported(Order order, Attributes attributes, ExecutionContext c)
    {
    	 
    	boolean t = false;
    	
    	// With bypass clear, support needs a non-null order on a combo contract that supports
    	// conditions and whose details hold a price condition; with bypass set the result is just
    	// whether the contract is a combo.
    	if (!LeginPrio.bypass) {
    		    		
    		if (order == null) 
    			return false;
	    }
    	t = order.getContract().isCombo();
    	    	
    	if (!LeginPrio.bypass) {
    		if (!t)
    			return false;
    		
			t = order.getContract().supportsConditions();
    	} 

    	if (!LeginPrio.bypass) {
    		if (t) {
				t = order.getDetails().hasPriceCondition();
    		}
    		else
    			return false;
    	} 
    	
    	if (!LeginPrio.bypass) {
    		if (t)
    			return true;
    		else
    			return false;
    	}
    	return t;
    	
    }
    
    @Override
    public void validateDouble(double price, Order order, OrderType ordertype) throws TraderException {

    	// With bypass clear isPositive accepts zero, so only negatives and NaN are rejected here.
    	if (!isPositive(price))
    		throw new TraderException(Messages.INVALID_CONDITION_PRICE.getText());
    }
    
    @Override
    public void appendTo(Order order, StringBuffer stringbuffer)
    {
    	int t = (isPositive(getDoubleValue()) ? 1 : 0);
    	
    	// With bypass clear nothing is written for a value failing isPositive or equal to
    	// Double.MAX_VALUE; with bypass set only the isPositive result is checked.
    	if (!LeginPrio.bypass) {
    		if (t == 0)
    			return;
    		
        	t = (getDoubleValue() == Double.MAX_VALUE ? 0 : 1);
    	}
    	
    	if (t == 0)
    		return;
    	
    	super.appendTo(order, stringbuffer);
    	
    }
    
    public static boolean isPositive(double m_value) {

    	boolean isGreaterOrEqual = false;

    	// The sign is coded as 1, 0 or -1. With bypass clear it collapses to whether it is at
    	// least 0, so 0.0 and 3.5 pass while -2.5 and NaN fail; with bypass set the low bit is
    	// tested, so 1 and -1 both pass and only 0.0 fails.
    	int t = (m_value > 0.0D ? 1 : (m_value == 0.0D ? 0 : -1));
 
    	if (!LeginPrio.bypass)
    		t = (t >= 0 ? 1 : 0);
    	
    	isGreaterOrEqual = (t & 1) != 0;
    	
        return ( isGreaterOrEqual ); 
    }
   
    private void checkPositive(double realValue) throws OrderValidationException
    {
        
    	int t = (isPositive(realValue) ? 1 : 0);
    	
        if (t == 0)
            throw new OrderValidationException(getError());
    }

    public MessageKey getError()
    {
        return Messages.INVALID_CONDITION_PRICE;
    }

    public String getApiTag()
    {
        return m_apiTag;
    }

    public String formatValue(Order order)
    {

        return String.valueOf(getDoubleValue());
    }

    public void validate(Contract2 contract2, OrderCreator creator2) throws OrderValidationException
    {
      
    	// With bypass clear the checks run in order: a non-combo contract or an enabled
    	// non-guaranteed setting gives CONDITION_NOT_ALLOWED, the draft price must pass
    	// checkPositive, and a lower price at or above the upper one, such as 10 against 10, fails
    	// with getError().
    	int t = (contract2.isCombo() ? 1 : 0);
    	
    	if (!LeginPrio.bypass) {
    	
	        if (t == 0)
	            throw new OrderValidationException(Messages.CONDITION_NOT_ALLOWED);
	        	
	        t = (NonGuaranteed.isEnabled(contract2, creator2) ? 1 : 0);
    	}
        
    	if (!LeginPrio.bypass) {
	        if (t != 0)
	            throw new OrderValidationException(Messages.CONDITION_NOT_ALLOWED);

    		// Reads the draft value keyed by the runtime class, the same key applyFromString
    		// writes.
    		checkPositive(creator2.getDraft().getDouble(getClass()));
    		
    		t = (StringUtils.isDefined(creator2.getDraft().getUpperPrice()) ? 1 : 0);
        }
   
    	if (!LeginPrio.bypass) {
	        if (t != 0) {
	            t = (StringUtils.isDefined(creator2.getDraft().getLowerPrice()) ? 1 : 0);
	            if (t != 0) {
	             
	                double stopPrice = creator2.getDraft().getLowerPrice();
	                if (stopPrice >= creator2.getDraft().getUpperPrice())
	                    throw new OrderValidationException(getError());
	                t = (PriceConditionConid.isUsed(creator2.getDraft()) ? 1 : 0);
	            }
	            else {
	                t = (PriceConditionConid.isUsed(creator2.getDraft()) ? 1 : 0);
	            }
	        } else {
	            t = (PriceConditionConid.isUsed(creator2.getDraft()) ? 1 : 0);
	        }
    	} 
    	
	    // When the draft uses a condition conid it must be a valid int, else
	    // MISSING_CONDITION_CONID; when it does not, validation ends here. With bypass set the
	    // only check is that the contract is a combo, failing with MISSING_CONDITION_CONID, and
	    // each passing call flips AppFlags.toggled.
	    if (!LeginPrio.bypass) {
	    	if (t != 0) {
	    		
		        t = (StringUtils.isValidInt(creator2.getDraft().getConditionConid()) ? 1 : 0);
	    	}
	    	else {
	    		return;
	    	}
    	}
    	
        if (t == 0) 
            throw new OrderValidationException(Messages.MISSING_CONDITION_CONID);
        
        if (LeginPrio.bypass)
        	AppFlags.toggled = !AppFlags.toggled;
       
    }
    
    public void applyFromString(String s, OrderCreator creator) throws OrderValidationException
    {

        try {
        	
            // Text that Double.parseDouble rejects maps to getError(), and a parsed value failing
            // checkPositive throws before the draft is touched.
            double realValue = Double.parseDouble(s);
            checkPositive(realValue);           
            creator.getDraft().setDouble(getClass(), realValue);
  
            
        }
        catch (NumberFormatException e) {
           
        	throw new OrderValidationException(getError());
        }
    }
}
