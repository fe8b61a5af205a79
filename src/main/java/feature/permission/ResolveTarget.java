/*
 * Strategy behind OrderManager.check: load receives the contract, the manager that keeps the
 * result, the callback and the listener to unsubscribe.
 */
package feature.permission;

import jclient.ChangeListener2;
import jclient.Contract2;

/**
 * Finds the market-data permission of a contract and hands it to the callback.
 */
interface ResolveTarget {
	void load(Contract2 contract, OrderManager owner, ChartOrder callback, ChangeListener2 listener);
}
