package com.ib.jolt.ref.asx;

import com.ib.jolt.math.rootsolve.UnivariateFunction;

/**
 * Bond value at a YTM less the target price, so its root is the implied YTM of the price.
 */
class BondValueFunction implements UnivariateFunction
{
    /** YTMs, in percent, searched by the solver. */
    private static final double MIN_YTM = -100.0d;
    /**
     * The domain given to the solver, in percent.
     */
    private static final double MAX_YTM = 100.0d;

    private final AbstractASXQuoteValueConverter converter;
    private final double price;

    BondValueFunction( AbstractASXQuoteValueConverter converter, double price )
    {
        this.converter = converter;
        this.price = price;
    }

    public double evaluate( double ytm )
    {
        // Zero when the bond value at this YTM equals the price; positive when it exceeds it.
        return converter.calcYtmToBondValue(ytm) - price;
    }

    public double getXMin()
    {
        return MIN_YTM;
    }

    public double getXMax()
    {
        return MAX_YTM;
    }
}
