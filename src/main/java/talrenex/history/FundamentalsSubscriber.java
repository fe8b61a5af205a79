package talrenex.history;

import java.util.HashSet;

/**
 * The writers listening to one interval of completed orders.
 */
class FundamentalsSubscriber extends HashSet
{
	private final HistoricalInterval interval;

	FundamentalsSubscriber(HistoricalInterval interval)
	{
		this.interval = interval;
	}

	HistoricalInterval getInterval()
	{
		return interval;
	}
}
