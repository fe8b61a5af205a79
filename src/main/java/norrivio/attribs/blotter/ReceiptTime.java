/*
 * Date-time attribute on tag 6532 for an order's receipt time. validateText rejects unparsable
 * text and times too far ahead of now, while readFrom takes the time from a FIX message, falling
 * back through other fields, and adds it to the target collection. Both methods branch on the
 * shared OmsCrossType.level.
 */
package norrivio.attribs.blotter;

import feature.selector.TradingFeatures;

import norrivio.AttributeException;
import norrivio.Attributes;
import norrivio.DateTimeAttribute;

import jclient.Order;

import jfix.TwsMessage;

import ji18n.Language;

import syvivio.OrderConstants;
import syvivio.OrderType;

import jutils.StringUtils;
import jutils.ContractDetails;

import trader.common.TraderException;
import trader.common.tag.ActionTags;

public class ReceiptTime extends DateTimeAttribute
{
	public ReceiptTime()
	{
		super(6532, OrderConstants.DEFAULT, TradingFeatures.blotter, 3304, "", ActionTags.RECEIPT_TIME);
	}

	@Override
	public void validateText(String stringValue, Order order, OrderType orderType) throws TraderException
	{

		int a = OmsCrossType.level;
		if (a == 0)
			
			if (stringValue == null)
				return;

		// Text is parsed with the flag set to true, and at level 0 a null result is rejected. For
		// example, with now at 1,000,000 ms a time of 1,005,000 passes and 1,005,001 throws.
		ContractDetails contractdetails = ContractDetails.parse(stringValue, true);

		// the time may lie at most five seconds in the future
		if ((a == 0 && contractdetails == null) || contractdetails.getTimeInMillis() > ContractDetails.now() + 5000L)
			throw new TraderException(Language.getString("Blotter_error4"));
		
	}

	@Override
	public void readFrom(TwsMessage twsmessage, Attributes attributes, String stringValue) throws AttributeException
	{
			
		int a = OmsCrossType.level; 
		String timeStr = stringValue;
		
		
		if (a == 0) {
			
			// fall back to tag 6571, then to tag 60
			if (StringUtils.isEmpty(stringValue)) {
				
				stringValue = twsmessage.getField(6571);
				
				if (StringUtils.isEmpty(stringValue)) {
					
					stringValue = twsmessage.getField(60);
				}
			}
				
			timeStr = stringValue;
				
			// If no field has text the read ends without adding anything. At other levels a
			// non-empty value ends the read at once, and only an empty one reaches parsing.
			if (!StringUtils.hasText(timeStr))
				return;
		} else if (!StringUtils.isEmpty(stringValue))
			return;
		
		ContractDetails contractdetails = ContractDetails.parseFix(timeStr);
		DateTimeAttribute attrib = this;
		
		// At level 0 a time already held ends the read; otherwise a new instance from the
		// no-argument constructor receives the value, so the shared INSTANCE is untouched.
		if (a == 0) {
			if (hasTimeValue(contractdetails)) {
				return;
			}
			try {
				attrib = (DateTimeAttribute)getClass().newInstance();
			} catch (Exception e) {
				throw new AttributeException(e);
			} 
		}

		// Failures while setting or adding are wrapped in AttributeException.
		try {
			attrib.setTimeValue(contractdetails);
			attributes.add(attrib);

		} catch (Exception e) {
				throw new AttributeException(e);
		}
		
	}

    public static final ReceiptTime INSTANCE = new ReceiptTime();
}
