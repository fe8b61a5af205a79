package talrenex.history;

import jclient.Order;

import norrivio.attribs.history.CompletedEventType;

/**
 * The rules by which a completed order counts in QS mode even when QS does not allow it: an order
 * the system cancelled always counts.
 */
public final class CompletionRules
{
	private CompletionRules()
	{
	}

	public static boolean matchesQs(Order order)
	{
		return order.getDetails() != null
				&& order.getDetails().getCompletedEventType() == CompletedEventType.CANCELLED_BY_SYSTEM;
	}
}
