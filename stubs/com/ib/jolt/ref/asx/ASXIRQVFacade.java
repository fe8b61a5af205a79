// Stand-in for the outside ASX interest-rate quote-value library: a small working replacement.
package com.ib.jolt.ref.asx;

import com.ib.jolt.math.AlgorithmFailureException;

/**
 * Converts ASX interest-rate futures quotes (100 less the yield) to contract values and back,
 * through the project's quote-value converters. The first key names the product: "IR"/"BB" the
 * 90-day bank bill, a whole number or "YT" (3) / "XT" (10) the bond term in years; the optional
 * second key is the bond's coupon in percent (6 when absent). An unknown product is an
 * IllegalArgumentException.
 */
public class ASXIRQVFacade
{
	private static final ASXIRQVFacade INSTANCE = new ASXIRQVFacade();
	private static final int BILL_DAYS = 90;
	private static final int BILL_FACE = 1000000;
	private static final int BOND_FACE = 100000;

	public static ASXIRQVFacade instance()
	{
		return INSTANCE;
	}

	/** Futures quote to contract value. */
	public double calcQuoteToBondValue( double quote, String key1, String key2 )
	{
		return converter( key1, key2 ).calcYtmToBondValue( 100d - quote );
	}

	/** Contract value to futures quote. */
	public double calcBondValueToQuote( double value, String key1, String key2 ) throws AlgorithmFailureException
	{
		return 100d - converter( key1, key2 ).calcBondValueToYtm( value );
	}

	/** Option premium (in quote points) to its value at the strike. */
	public double calcQuoteToOptionValue( double premium, double strike, String key1, String key2 )
	{
		return converter( key1, key2 ).calcYtmToOptionValue( premium, strike );
	}

	/** Option value to its premium in quote points. */
	public double calcOptionValueToQuote( double value, double strike, String key1, String key2 )
	{
		return converter( key1, key2 ).calcOptionValueToYtm( value, strike );
	}

	private static AbstractASXQuoteValueConverter converter( String key1, String key2 )
	{
		if( key1 == null || key1.trim().length() == 0 )
			throw new IllegalArgumentException( "No product key" );
		final String product = key1.trim().toUpperCase();
		if( product.equals( "IR" ) || product.equals( "BB" ) )
			return new SimpleQuoteValueConverter( BILL_DAYS, BILL_FACE );
		return new CompoundQuoteValueConverter( termOf( product ), couponOf( key2 ), BOND_FACE );
	}

	private static int termOf( String product )
	{
		if( product.equals( "YT" ) )
			return 3;
		if( product.equals( "XT" ) )
			return 10;
		try
		{
			final int years = Integer.parseInt( product );
			if( years > 0 )
				return years;
		}
		catch( NumberFormatException e )
		{
		}
		throw new IllegalArgumentException( "Unknown product: " + product );
	}

	private static double couponOf( String key2 )
	{
		if( key2 == null || key2.trim().length() == 0 )
			return 6d;
		try
		{
			return Double.parseDouble( key2.trim() );
		}
		catch( NumberFormatException e )
		{
			throw new IllegalArgumentException( "Bad coupon: " + key2 );
		}
	}
}
