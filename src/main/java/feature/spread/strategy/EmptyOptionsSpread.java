package feature.spread.strategy;

import belvalio.SpreadFlavor;

import feature.spread.SpreadBase;
import feature.spread.SpreadTab;

/**
 * The options spread of a tab opened without a spread: it has no underlying and asks for no data.
 */
class EmptyOptionsSpread extends SpreadBase
{
	EmptyOptionsSpread( SpreadTab tab, String name, String key, String underlying, SpreadFlavor flavor)
	{
		// All its state is held by SpreadBase; the class adds nothing but its type.
		super( tab, name, key, underlying, flavor);
	}
}
