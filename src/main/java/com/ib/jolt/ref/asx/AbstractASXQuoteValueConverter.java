package com.ib.jolt.ref.asx;

import com.ib.jolt.math.AlgorithmFailureException;
import com.ib.jolt.math.rootsolve.BrentSolver;
import com.ib.jolt.math.rootsolve.SolverConfig;

/** Implements ASX quote value conversion (option and bond value &lt;--&gt; YTM)
 */
public abstract class AbstractASXQuoteValueConverter
{
	/** Fixed number of days per year used for annualisation, regardless
	 *  of actual year length.
	 */
	public static final double NUM_DAYS_PER_YEAR = 365.0d;

	/** Null yield-to-maturity value, represented internally as NaN */
	public static final double NULL_YTM           = Double.NaN;
	/** Null contract value, represented internally as NaN */
	public static final double NULL_CONTRACT_VALUE= Double.NaN;

	/**
	 * Scale factors for rounding to 2, 4 and 8 decimal places, e.g. TEN_POW4 = 100 * 100 = 10000.
	 */
	static final double TEN_POW2 = 100.0d;
	static final double TEN_POW4 = TEN_POW2  * TEN_POW2;
	static final double TEN_POW8 = TEN_POW4  * TEN_POW4;

	private boolean isStrictRounding_ = true;

	/** Calculates the quoted bond YTM from the bond's quoted price.
	 *  
	 *  @param price   Bond price
	 *  @return        YTM
	 *  @throws AlgorithmFailureException
	 *         Thrown if algorithm has run into a problem
	 */
	public abstract double calcBondValueToYtm( double price ) throws AlgorithmFailureException;

	/** Calculates the quoted option value from bond YTM and option strike.
	 *  
	 *  @param strike  Option strike
	 *  @param ytm     Underlying bond's YTM
	 *  @return        Option value
	 */
	public abstract double calcYtmToOptionValue( double strike, double ytm );

	/** Calculates the quoted bond price from bond YTM
	 * 
	 *  @param ytm  YTM
	 *  @return     Price
	 */
	public abstract double calcYtmToBondValue( double ytm );


    public AbstractASXQuoteValueConverter()
    {
    }


    /** Converts an option value into YTM terms using the ASX DV01.
     *  
     *  @param premium  Option premium
     *  @param ytm      Underlying bond's YTM
     *  @return         Option value in YTM terms
     */
    public double calcOptionValueToYtm( double premium, double ytm )
    {
        // Takes an option premium into yield terms by dividing by the one-basis-point price
        // change, scaled by 0.01; the DV01 is taken at 100 minus the given value, so the argument
        // is quoted as a price-style index.
        return 0.01 * (premium / calcASXDV01(100.0 - ytm));
    }

    /** Specific derivative used by ASX to calculate option value conversion.
     *  
     *  @param ytm   bond YTM
     *  @return      specific order derivative
     */
    public double calcASXDV01( double ytm )
    {
        // Price drop for a 0.01 yield rise; positive while price falls as yield rises.
        return calcYtmToBondValue(ytm) - calcYtmToBondValue(ytm + 0.01);
    }


    /** Specific order derivative used by ASX to calculate option value conversion.
     *  
     *  @param ytm   bond YTM
     *  @return      specific order derivative
     */
    public double calcASXDelta( double ytm )
    {
        double pUp = calcYtmToBondValue(ytm - 0.005);
        double pDn = calcYtmToBondValue(ytm + 0.005);
        // Central difference over a 0.01 yield step, e.g. prices 100.02 and 99.98 give (99.98 -
        // 100.02) / 0.01 = -4, returned as 4.
        double dPdY = (pDn - pUp) / 0.01;
        return -dPdY;
    }


    /** Specific second order derivative used by ASX to calculate option value conversion.
     *  
     *  @param ytm   bond YTM
     *  @return      specific second order derivative
     */
    public double calcASXGamma( double ytm )
    {
        double pUp = calcYtmToBondValue(ytm - 0.01);
        double pMd = calcYtmToBondValue(ytm       );
        double pDn = calcYtmToBondValue(ytm + 0.01);
        // Second difference with step 0.01; dividing by 0.01 squared is the multiplication by
        // 10000 below.
        double d2PdY2 = (pUp + pDn - 2.0 * pMd);
        return 10000.0 * d2PdY2;
    }


	/** Calculates the quoted bond YTM from the bond's quoted price.
	 * 
	 *  @param price   Bond price
	 *  @param ytmTolerance YTM tolerance for the solver
	 *  @param priceTolerance Price tolerance for the solver
	 *  @param maxIterations Maximum number of solver iterations
	 *  @param lowBracket_ Lower window of YTM values within which the
	 *         solution is to be sought
	 *  @param highBracket_ Upper window of YTM values within which the
	 *         solution is to be sought
	 *  @return YTM
	 *  @throws AlgorithmFailureException Thrown if algorithm has run into a
	 *          problem
	 */
    public double solveImpliedYtm( double price, double ytmTolerance, double priceTolerance, int maxIterations, double lowBracket_, double highBracket_ ) throws AlgorithmFailureException
    {
        // The solver searches for the yield at which this function reaches the given price.
        BondValueFunction bondValueFunction = new BondValueFunction(this, price);

        // set root solve tolerance constants
        SolverConfig config = new SolverConfig(
            ytmTolerance,
            priceTolerance,
            maxIterations,
            maxIterations,
            ytmTolerance);


        // create solver
        BrentSolver solver = new BrentSolver(bondValueFunction, lowBracket_, highBracket_, config);

        // get solution
        double discountYield = solver.solve().getRoot();
        // The solver result is returned without rounding, even when strict rounding is on.
        return discountYield;
    }



    /**
     * Defaults: 0.0001 for both tolerances and at most 100 iterations.
     */
    public double solveImpliedYtm( double price ) throws AlgorithmFailureException
    {
        return solveImpliedYtm(price,0.0001, 0.0001, 100);
    }

    public double solveImpliedYtm( double price, double ytmTolerance, double priceTolerance, int maxIterations ) throws AlgorithmFailureException
    {
        // Both bracket ends are passed as 5.0, so the solver receives a zero-width window.
        return solveImpliedYtm(price, ytmTolerance, priceTolerance, maxIterations, 5.0, 5.0);
    }

	/** Returns true if price rounding is enabled. When enabled, intermediate
	 *  and quoted values are rounded to 2, 4 or 8 decimal places.
	 * 
	 *  @return        True if price rounding is enabled
	 */
	public boolean isStrictRounding()
	{
		return isStrictRounding_;
	}

	/** Enables price rounding. When enabled, intermediate and quoted values
	 *  are rounded to 2, 4 or 8 decimal places.
	 */
	public void enableStrictRounding()
	{
		isStrictRounding_ = true;
	}

	/** Disables price rounding. When enabled, intermediate and quoted values
	 *  are rounded to 2, 4 or 8 decimal places.
	 */
	public void disableStrictRounding()
	{
		isStrictRounding_ = false;
	}

	/** Tests numeric value for null YTM. NaN values are treated as null.
	 * 
	 *  @param y  Numeric YTM value
	 *  @return   True if value is treated as null.
	 */
    public static boolean isNullYTM( double y )
    {
        return Double.isNaN(y);
    }

    /** Tests numeric value for null quote value. NaN values are treated as null.
     * 
     *  @param v  Numeric quote value
     *  @return   True if value is treated as null.
     */
    public static boolean isNullQuote( double v )
    {
        return Double.isNaN(v);
    }

    /** Tests numeric value for null contract value. NaN values are treated as null.
     * 
     *  @param v  Numeric contract value
     *  @return   True if value is treated as null.
     */
    public static boolean isNullContractValue( double v )
    {
        return Double.isNaN(v);
    }

    /* Static rounding functions */
    static double roundToDecimalPlaces2( double d )
    {
        return doRoundToDecimalPlaces(d,TEN_POW2);
    }

    static double roundToDecimalPlaces4( double d )
    {
        return doRoundToDecimalPlaces(d,TEN_POW4);
    }

    static double roundToDecimalPlaces8( double d )
    {
        return doRoundToDecimalPlaces(d,TEN_POW8);
    }

    private static double doRoundToDecimalPlaces( double a, double b )
    {
        // Rounds half up toward positive infinity, so -1.005 style halves round toward zero, e.g.
        // 2.345 at two places gives floor(234.5 + 0.5) / 100 = 2.35.
        return Math.floor((a*b)+0.5)/b;
    }

}
