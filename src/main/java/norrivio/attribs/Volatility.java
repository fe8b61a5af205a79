package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.DoubleAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Price order attribute of a volatility order: the volatility the option is priced at, as a
 * fraction (0.25 for 25%); Double.MAX_VALUE stands for none.
 */
public class Volatility extends DoubleAttribute {
    public static final Volatility INSTANCE = new Volatility();

    public Volatility() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("VOLATILITY"));
    }

    /** The fraction for a volatility typed in percent: 25 gives 0.25. */
    public static double normalize(double percent) {
        // Double.MAX_VALUE marks no volatility and is passed through unscaled, so that mark
        // survives. For example, 37.5 gives 0.375.
        return percent == Double.MAX_VALUE ? percent : percent / 100;
    }
}
