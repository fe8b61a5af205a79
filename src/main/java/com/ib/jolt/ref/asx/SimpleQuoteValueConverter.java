/*
 * Prices a single amount discounted with simple interest over days/365 of a year, turns a price
 * back into a yield in closed form, and values options as strike times the inherited
 * one-basis-point price change.
 */
package com.ib.jolt.ref.asx;

/** Quote value conversion using simple annualisation.
 */
public class SimpleQuoteValueConverter extends AbstractASXQuoteValueConverter
{
	private final int days;
	private final int amount;

	public SimpleQuoteValueConverter( int days, int amount )
	{
		this.days = days;
		this.amount = amount;
	}


	/** {@inheritDoc} */
	@Override
	public double calcBondValueToYtm( double price )
	{
		double delta  = days / NUM_DAYS_PER_YEAR;
		double factor = 0.01 * delta;
		// Exact algebraic inverse of calcYtmToBondValue, with no rounding; e.g. days 365, amount
		// 100, price 95 gives (100/95 - 1)/0.01 ≈ 5.263.
		return ((amount / price) - 1.0) / factor;
	}

	/** {@inheritDoc} */
	@Override
	public double calcYtmToBondValue( double ytm )
	{
		double d = 0.01 * ytm * (days / NUM_DAYS_PER_YEAR);
		double price = amount / (1.0 + d);

		if (isStrictRounding())
		    price = roundToDecimalPlaces2(price);

		return price;
	}

	/** {@inheritDoc} */
	@Override
	public double calcYtmToOptionValue( double strike, double ytm )
	{
        double value;

        value = (strike * calcASXDV01(100 - ytm));
        
		// The DV01 here comes from prices already rounded to 2 places under strict rounding, and
		// the product is cut to 4 places before scaling by 100 and to 2 places after.
		if (isStrictRounding())
		    value = roundToDecimalPlaces4(value);

		value *= 100;

		if (isStrictRounding())
		    value = roundToDecimalPlaces2(value);

		return value;
	}
}
