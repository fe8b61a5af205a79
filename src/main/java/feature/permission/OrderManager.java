/*
 * Keeps a per-contract cache of market-data permission states behind a lazily created singleton.
 * check hands the work to a ResolveTarget loader. Results come back through applyPermission, which
 * derives the state from the contract's market data, or through applyState, which takes the state
 * of a finished check. Both store the state before they tell the callback, so getState already
 * returns it when the callback runs.
 */
package feature.permission;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ChangeListener2;
import jclient.Contract2;

import jfix.ConidExchangePair;

/**
 * Checks the top market-data permission of contracts in the background and keeps the last state
 * found for each; the caller's callback is told each state.
 */
public class OrderManager {
	/** Guard flag of the permission tasks; off by default. */
	static boolean disabled;

	private static OrderManager instance;

	private final ResolveTarget loader = new PermissionLoader();
	/**
	 * A ConcurrentHashMap, so results put from other threads and getState reads need no extra
	 * lock; a later result for a contract replaces the earlier one.
	 */
	private final Map<Contract2, PermissionState> states = new ConcurrentHashMap<Contract2, PermissionState>();

	public static synchronized OrderManager getInstance() {
		// The method is synchronized, so concurrent first calls still create a single instance.
		if (instance == null) {
			instance = new OrderManager();
		}
		return instance;
	}

	/** Starts the check of the contract's permission; the callback gets the state. */
	public void check(Contract2 contract, ChartOrder callback, ChangeListener2 listener) {
		loader.load(contract, this, callback, listener);
	}

	/** The last state found for the contract; null while none was. */
	public PermissionState getState(Contract2 contract) {
		return states.get(contract);
	}

	/**
	 * Applies the permission the contract's market data holds for the contract/exchange pair, once
	 * an update qualifies; the listener that waited for it is unsubscribed.
	 */
	static void applyPermission(OrderManager owner, Contract2 contract, ConidExchangePair pair, ChartOrder callback, ChangeListener2 listener) {
		PermissionState state = PermissionState.deriveState(contract.getMarketData());
		// The state is read before the listener is removed, and the listener is removed only when
		// there is market data to remove it from.
		if (listener != null && contract.getMarketData() != null) {
			contract.getMarketData().unsubscribe(listener);
		}
		owner.states.put(contract, state);
		if (callback != null) {
			callback.onPermission(contract, state);
		}
	}

	/**
	 * Applies the state of one check, the first time only: the subscription ends, the state is
	 * kept by the manager of the contract and told to the callback.
	 */
	static void applyState(OrderManager manager, PermissionState state, OrderListener check, OrderManager owner, SubscriptionHandler handler, ChartOrder callback) {
		// When markApplied returns false the check was applied before, and nothing is
		// unsubscribed, stored or called back.
		if (!check.markApplied()) {
			return;
		}
		handler.unsubscribe();
		// The contract is known only from a PermissionStateHandler; with any other handler the
		// state is not stored and the callback gets a null contract.
		Contract2 contract = handler instanceof PermissionStateHandler ? ((PermissionStateHandler) handler).contract : null;
		// The manager passed in is used first, and the owner only when that is null.
		OrderManager keeper = manager != null ? manager : owner;
		if (contract != null && keeper != null) {
			keeper.states.put(contract, state);
		}
		if (callback != null) {
			callback.onPermission(contract, state);
		}
	}
}
