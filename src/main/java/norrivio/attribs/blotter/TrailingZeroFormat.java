/*
 * Package-private price format that trims zeros from the base formatter's output; Commission
 * builds its shared formatter from it.
 */
package norrivio.attribs.blotter;

import norrivio.attribs.format.PriceFormat;

import jmarketrules.MarketRuleContext;

class TrailingZeroFormat extends PriceFormat
{
	TrailingZeroFormat(MarketRuleContext context)
	{
		super(context);
	}

	// drops up to two trailing zeros from a value with four decimals
	@Override
	public String formatNumber(double a)
	{

		boolean remove;
		int b = OmsCrossType.level;
		String formattedPrice = super.formatNumber(a);

		// At level 0, "1.2500" becomes "1.25", "1.2340" becomes "1.234", and "1.2345" or "12.50"
		// stay as they are, since only text with the dot five places from the end is trimmed; at
		// other levels text is returned unchanged.
		if (b == 0) {
			if (formattedPrice.length() >= 5) {

				if (b == 0)
					if (formattedPrice.indexOf(".") != formattedPrice.length() - 5)
						return formattedPrice;

				remove = formattedPrice.endsWith("00"); 
				if (b == 0)
					if (remove)
						return formattedPrice.substring(0, formattedPrice.length() - 2);

				if (b != 0)
					return formattedPrice;
				
				remove = formattedPrice.endsWith("0");
			} else {
				 return formattedPrice;
			}

			if (remove) {
				return formattedPrice.substring(0, formattedPrice.length() - 1);
			}
		}
			
		return formattedPrice;
	}
}
