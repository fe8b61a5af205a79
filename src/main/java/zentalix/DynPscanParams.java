/*
 * Carries optional per-contract request values, a volatility and an option price, with NaN meaning
 * absent, plus an optional scenario scalar.
 */
package zentalix;

import jalvatra.api.ScenarioScalar;

public class DynPscanParams {

	private final double volatility;
	private final double optionPrice;
	/**
	 * DEFAULT has neither value, so DynPsSubscription writes only the conid for it. For a price
	 * given without a volatility, it writes @-1.0 before the price.
	 */
	public static DynPscanParams DEFAULT = new DynPscanParams();
	
	
	private ScenarioScalar volScalar;
	           
	public double getVolatility()
	{
	    return volatility;
	}
	
	public double getOptionPrice()
	{
	    return optionPrice;
	}
	
	public ScenarioScalar getVolScalor()
	{
	    return volScalar;
	}
	         
	
	private DynPscanParams()
	{
	    volatility = Double.NaN;
	    optionPrice = Double.NaN;
	}
	
	public DynPscanParams(double volatility_ )
	{
	    volatility = volatility_;
	    optionPrice = Double.NaN;
	}
	
	
	public DynPscanParams(double volatility_, double optionPrice_)
	{
	    volatility = volatility_;
	    optionPrice = optionPrice_;
	}
	
	
	public DynPscanParams(double volatility_, double optionPrice_, ScenarioScalar scalar)
	{
	    volatility = volatility_;
	    optionPrice = optionPrice_;
	    // Only this constructor sets volScalar, storing the result of scalar.clone(). A null
	    // scalar throws here, and the other constructors leave volScalar null.
	    volScalar = (ScenarioScalar)scalar.clone();
	}
	       
	public boolean hasVolatility()
	{
	    return !Double.isNaN( volatility ); 
	}
	
	public boolean hasOptionPrice()
	{
	    return !Double.isNaN( optionPrice ); 
	}
}
