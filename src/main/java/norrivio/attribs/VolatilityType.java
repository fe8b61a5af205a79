package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.EnumAttribute;

import jfix.FixVolatilityType;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * The volatility type of a volatility order: whether its volatility is quoted per day or per year.
 */
public class VolatilityType extends EnumAttribute {
    public static final VolatilityType INSTANCE = new VolatilityType();

    public VolatilityType() {
        // The choices and their default come from FixVolatilityType, so the values follow that FIX
        // enumeration.
        super(FixVolatilityType.VALUES, FixVolatilityType.DEFAULT, 6137, OrderConstants.DEFAULT,
            TradingFeatures.standard, -1, "", new ActionTag("VOLATILITY_TYPE"));
    }
}
