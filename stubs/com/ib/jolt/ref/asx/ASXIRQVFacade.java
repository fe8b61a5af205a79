// Stand-in for the outside ASX interest-rate quote-value library: a small working replacement.
package com.ib.jolt.ref.asx;

/**
 * Converts ASX interest-rate futures quotes (100 less the yield) to contract values and back.
 * The first key names the product: "IR"/"BB" the 90-day bank bill, a number or "YT" (3) /
 * "XT" (10) the bond term in years; the optional second key is the bond's coupon in percent
 * (6 when absent). An unknown product is an IllegalArgumentException.
 */
public class ASXIRQVFacade
{
	private static final ASXIRQVFacade INSTANCE = new ASXIRQVFacade();
	private static final double BILL_FACE = 1000000d;
	private static final double BOND_FACE = 100000d;

	public static ASXIRQVFacade instance()
	{
		return INSTANCE;
	}

	/** Futures quote to contract value. */
	public double calcQuoteToBondValue( double quote, String key1, String key2 )
	{
		return value( 100d - quote, key1, key2 );
	}

	/** Contract value to futures quote. */
	public double calcBondValueToQuote( double value, String key1, String key2 )
	{
		return 100d - yieldFor( value, key1, key2 );
	}

	/** Option premium (in quote points) to its value: the futures value moved by the premium. */
	public double calcQuoteToOptionValue( double premium, double strike, String key1, String key2 )
	{
		final double atStrike = value( 100d - strike, key1, key2 );
		return value( 100d - strike - premium, key1, key2 ) - atStrike;
	}

	/** Option value to its premium in quote points. */
	public double calcOptionValueToQuote( double value, double strike, String key1, String key2 )
	{
		final double atStrike = value( 100d - strike, key1, key2 );
		return 100d - strike - yieldFor( atStrike + value, key1, key2 );
	}

	/** The yield (percent) at which the contract is worth the value; value falls as yield rises. */
	private double yieldFor( double target, String key1, String key2 )
	{
		double low = -50d;
		double high = 100d;
		if( value( low, key1, key2 ) < target || value( high, key1, key2 ) > target )
			throw new ArithmeticException( "No yield for value " + target );
		for( int i = 0; i < 200; i++ )
		{
			final double mid = ( low + high ) / 2d;
			if( value( mid, key1, key2 ) > target )
				low = mid;
			else
				high = mid;
		}
		return ( low + high ) / 2d;
	}

	private double value( double yieldPercent, String key1, String key2 )
	{
		if( key1 == null || key1.trim().length() == 0 )
			throw new IllegalArgumentException( "No product key" );
		final String product = key1.trim().toUpperCase();
		if( product.equals( "IR" ) || product.equals( "BB" ) )
		{
			return BILL_FACE * 365d / ( 365d + yieldPercent * 90d / 100d );
		}
		final double years = termOf( product );
		final double coupon = couponOf( key2 );
		final double i = yieldPercent / 200d;
		final int n = (int) Math.round( years * 2d );
		final double v = 1d / ( 1d + i );
		final double vn = Math.pow( v, n );
		final double annuity = i == 0d ? n : ( 1d - vn ) / i;
		return BOND_FACE / 100d * ( coupon / 2d * annuity + 100d * vn );
	}

	private static double termOf( String product )
	{
		if( product.equals( "YT" ) )
			return 3d;
		if( product.equals( "XT" ) )
			return 10d;
		try
		{
			final double years = Double.parseDouble( product );
			if( years > 0d )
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
