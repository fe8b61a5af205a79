package com.ib.jolt.ref.asx;

import com.ib.jolt.math.AlgorithmFailureException;

/** Quote value conversion with semi-annual compounding of coupon and principal.
 */
public class CompoundQuoteValueConverter extends AbstractASXQuoteValueConverter
{
    /**
     * Equals the double machine epsilon; below it the yield is treated as zero to avoid dividing
     * by zero.
     */
    private static final double EPSILON = 2.220446049250313e-16;

    private final int periodsPerYear;
    private final double couponPayment;
    private final int faceValue;


    private double ytmTolerance;
    private double priceTolerance;
    private int maxIterations;
    private double bracketLow;
    private double bracketHigh;


    public CompoundQuoteValueConverter( int periodsPerYear, double couponPayment, int faceValue )
    {
        this.periodsPerYear = periodsPerYear;
        this.couponPayment = couponPayment;
        this.faceValue = faceValue;
        
        // Solver settings kept per instance; the shown calcBondValueToYtm still calls the
        // one-argument solver with its own fixed defaults, so these fields do not reach it.
        this.ytmTolerance = 0.0001;
        this.priceTolerance = 0.0001;
        this.maxIterations = 100;
        this.bracketLow = 5.0;
        this.bracketHigh = 5.0;
        
    }


    /** {@inheritDoc} */
    @Override
    public double calcBondValueToYtm( double price ) throws AlgorithmFailureException
    {
        return solveImpliedYtm(price);
    }


    /** {@inheritDoc} */
    @Override
    public double calcYtmToBondValue( double ytm )
    {
        // half-year yield
        double discountYieldAdj =  ytm / 200.0;
        // Half-year discount yield, e.g. ytm 6 gives 1 / 1.03, about 0.97087379 after rounding to
        // 8 places.
        double discountYield = 1 / (1 + discountYieldAdj);
        if (isStrictRounding())
            discountYield = roundToDecimalPlaces8(discountYield);

        // Raised to twice periodsPerYear, so periodsPerYear acts as a count of years with two
        // half-year periods each.
        double discountFactor = Math.pow(discountYield, 2 * periodsPerYear);

        if (isStrictRounding())
            discountFactor = roundToDecimalPlaces8(discountFactor);

        double couponValue;

        if (Math.abs(discountYieldAdj) > EPSILON)
        {
            // Annuity of half coupons, couponPayment/2 * (1 - v^n) / y, e.g. coupon 6 at ytm 6
            // over 2 periods gives 3 * (1 - 0.94259591) / 0.03, about 5.7404.
            couponValue = couponPayment / 2.0 * (1 - discountFactor) / discountYieldAdj;
        }
        else
        {
            // zero yield: coupons are summed undiscounted
            couponValue = couponPayment * periodsPerYear;
        }


        if (isStrictRounding())
            couponValue = roundToDecimalPlaces8(couponValue);

        double faceAdjust = faceValue / 100.0;
        // Price per 100 of face value, scaled by faceValue / 100.
        double price = faceAdjust * (couponValue + 100.0 * discountFactor);

        if (isStrictRounding())
            price = roundToDecimalPlaces2(price);

        double result = price;

        return result;
    }


    /** {@inheritDoc} */
    @Override
    public double calcYtmToOptionValue( double strike, double ytm )
    {
        
        // Unlike the simple converter, no intermediate 4-place rounding happens before the scaling
        // by 100.
        double value = (100.0d * strike * calcASXDV01(100.0 - ytm));

        if (isStrictRounding())
            value = roundToDecimalPlaces2(value);

        return value;
    }



    /** {@inheritDoc} */
    @Override
    public double calcASXDV01( double ytm )
    {
        if (!isStrictRounding())
            return super.calcASXDV01(ytm);

        // DV01 is computed on unrounded prices
        try
        {
            // Rounding is switched off for the two price evaluations and switched back on in
            // finally even if pricing throws; this mutates shared state, so concurrent callers on
            // one instance can see rounding off.
            disableStrictRounding();
            return super.calcASXDV01(ytm);
        }
        finally
        {
            enableStrictRounding();
        }
    }


    /**************************************************************************/
    /*** Getters and Setters */
    /**************************************************************************/
    
    
    /** Get the period count given at construction. Discounting runs over
     *  twice this many half-year periods. */
    public int getPeriodsPerYear()
    {
        return periodsPerYear;
    }
    
    /** Get the coupon payment. */
    public double getCouponPayment()
    {
        return couponPayment;
    }


    /** Get the face value of the bond. */
    public int getFaceValue()
    {
        return faceValue;
    }



    /** Gets the yield-to-maturity tolerance setting.
     * 
     *  @return
     *         YTM tolerance
     */
    public double getYtmTolerance()
    {
        return ytmTolerance;
    }
        
    /** Sets the yield-to-maturity tolerance setting.
     * 
     *  @param ytmTolerance
     *         YTM tolerance
     */
    public void setYtmTolerance(double ytmTolerance)
    {
        this.ytmTolerance = ytmTolerance;
    }
        
        
    /** Gets the bond price tolerance setting.
     * 
     *  @return
     *         Bond price tolerance
     */
    public double getPriceTolerance()
    {
        return priceTolerance;
    }

    /** Sets the bond price tolerance setting.
     * 
     *  @param priceTolerance bond price tolerance
     */
    public void setPriceTolerance(double priceTolerance)
    {
        this.priceTolerance = priceTolerance;
    }

    /** Gets the maximum number of root solver iterations setting.
     * 
     * @return
     *         Maximum number of root solver iterations
     */
    public int getMaxIterations()
    {
        return maxIterations;
    }

    /** Sets the maximum number of root solver iterations setting.
     * 
     * @param maxIterations maximum number of root solver iterations
     */
    public void setMaxIterations(int maxIterations)
    {
        this.maxIterations = maxIterations;
    }


    /** Gets the low end of the bracket of yield values.
     * 
     *  @return
     *         bracket low interest rate
     */
    public double getBracketLow()
    {
        return bracketLow;
    }

    /** Sets the low end of the bracket of yield values.
     * 
     *  @param rate  A low interest rate
     */
    public void setBracketLow(double rate)
    {
        this.bracketLow = rate;
    }

    /** Gets the high end of the bracket of yield values.
     * 
     *  @return
     *         bracket high interest rate
     */
    public double getBracketHigh()
    {
        return bracketHigh;
    }

    /** Sets the high end of the bracket of yield values.
     * 
     *  @param rate A high interest rate
     */
    public void setBracketHigh(double rate)
    {
        this.bracketHigh = rate;
    }

}
