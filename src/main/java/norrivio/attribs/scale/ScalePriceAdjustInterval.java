/*
 * Integer attribute holding the scale price adjustment interval in seconds. It applies only when
 * price adjustment is preset in the context settings, on the attributes or on the target order,
 * and the order passes a chain of scale checks. On output, a whole number of days is written as
 * days under tag 6669 and anything else as seconds under RELOFF_TAG. Reading reverses this, and
 * load stores a fresh instance in the attributes.
 */
package norrivio.attribs.scale;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.IntegerAttribute;
import norrivio.AttributeException;
import norrivio.attribs.holder.AttributeHolder;

import jclient.Order;

import jfix.TwsMessage;
import jfix.MessageWriter;

import syvivio.ExecutionContext;
import syvivio.OrderType;

import trader.common.TraderException;
import trader.common.tag.ActionTag;

public class ScalePriceAdjustInterval extends IntegerAttribute {

	final static ActionTag TAG = new ActionTag("Scale_price_adj_interval");
	// the seconds go out under the attribute's own tag
	private static final int RELOFF_TAG = 6526;
	public static final ScalePriceAdjustInterval INSTANCE = new ScalePriceAdjustInterval();
	
	public ScalePriceAdjustInterval() 
	{
		super(RELOFF_TAG, "SCALE", TradingFeatures.scaleTrader, -1, true, null, TAG);
	}
	
	@Override
	protected void validate(int value, Order order, OrderType type) throws TraderException {
		validateInterval(value, order.getOffset());
	}

	/**
	 * Rejects only negative intervals; zero passes.
	 */
	public static void validateInterval(int intervalInSeconds, int offset) throws TraderException
	{
		if(intervalInSeconds < 0)
			throw TraderException.fromKey("Invalid_scale_price_adj_interval");
	}

	@Override
	public boolean isApplicable(Order order, Attributes attributes, ExecutionContext ibtypeScopedData)
	{
		Order cwoTarget = order.getTargetOrder();
		// Any one of three sources enables the attribute: the context settings, the given
		// attributes or the target order's attributes. The target check is skipped when there is
		// no target order.
		boolean presetScalePriceAdj = getContext().getScaleSettings().isPriceAdjustPreset();
		boolean targetScalePriceAdj = cwoTarget != null && cwoTarget.getAttributes().hasScalePriceAdjust();
		presetScalePriceAdj = presetScalePriceAdj || attributes.hasScalePriceAdjust();
		presetScalePriceAdj = presetScalePriceAdj || targetScalePriceAdj;
		// Checks run left to right and stop at the first false, so super.isApplicable is reached
		// only for adjustable scale orders.
		return presetScalePriceAdj && 
			   order.isScaleOrder() &&
			   AttributeHolder.get(order, attributes).isScale() && 
			   order.isScalePriceAdjustable() &&
			   super.isApplicable(order, attributes, ibtypeScopedData) && 
			   order.isScaleSupported();
    }

    @Override
    public String getInternalName() {
        return "ScalePriceAdjInterval";
    }

    /**
     * Example: 172800 seconds divides evenly by 86400 and goes out as 2 under tag 6669, while
     * 90000 goes out unchanged under RELOFF_TAG. Zero counts as whole days and is sent as 0 days.
     */
    @Override
    public void appendTo(Order order, StringBuffer out) {
        // whole days are sent in days instead of seconds
        if(isWholeDays())
        	MessageWriter.append(out, 6669, intervalDays());
        else
        	MessageWriter.append(out, RELOFF_TAG, getValue());
    }

	private int intervalDays()
	{
		// Integer division; appendTo calls it only after isWholeDays holds, so no remainder is
		// dropped.
		return getValue() / 86400;
	}

	private boolean isWholeDays()
	{
		return getValue() % 86400 == 0;
	}

	@Override
	public void load(TwsMessage in, Attributes attributes) throws AttributeException {
		int value = readInterval(in);
		// Only a value failing isAllowedValue is kept. A new instance is set and added, leaving
		// INSTANCE untouched, and any exception from setValue or add is wrapped in
		// AttributeException.
		if(!isAllowedValue(value))
		{
			try {
				ScalePriceAdjustInterval attr = new ScalePriceAdjustInterval();
				attr.setValue(value);
				attributes.add(attr);
			}
			catch (Exception e) {
				throw new AttributeException(e);
			}
		}
	}

	private int readInterval(TwsMessage in)
	{
		// Seconds are read first. When that value passes isAllowedValue, the days field is read,
		// and a days value failing isAllowedValue replaces it at 86400 seconds per day, so 3 days
		// becomes 259200.
		int result = in.getInt(RELOFF_TAG);
		// fall back to the interval given in days
		if(isAllowedValue(result))
		{
			int daysInterval = in.getInt(6669);
			if(!isAllowedValue(daysInterval))
				result = daysInterval * 86400;
		}
		return result;
	}
	
}
