package feature.permission;

import jclient.AuctionDataListener;
import jclient.DataUpdate;

/**
 * Subscribed to the market data of a contract for its permission; every update is a response.
 */
interface SubscriptionHandler extends AuctionDataListener {
	void onResponse(DataUpdate update);

	void unsubscribe();

	@Override
	default void onUpdate(DataUpdate update) {
		onResponse(update);
	}
}
