package feature.spread.strategy;

import jfix.SecurityType;

import trader.common.tag.ActionTag;

/**
 * The strategy of an empty futures spread: no legs, no rows and no panel of its own, as the empty
 * options strategy, under the futures tag and display mode.
 */
class EmptyFuturesStrategy extends EmptyOptionsStrategy
{
	private static final ActionTag TAG = new ActionTag( "FUTURES");

	EmptyFuturesStrategy( EmptyFuturesSpread spread)
	{
		// Only the tag and display mode differ from the options strategy; the rest is inherited.
		super( spread, TAG, SecurityType.FUTURE);
	}
}
