package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.service.PricingService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The pricing services bound to each contract, and the subscribers (tasks) of each service. A
 * service unbound or removed for a contract stops getting its updates. After shutdown nothing is
 * kept.
 */
public class SubscriptionManager {
	private static final SubscriptionManager instance = new SubscriptionManager();

	/**
	 * No contract is kept with an empty set, so a key in this map means at least one bound
	 * service.
	 */
	private final Map<ContractID, Set<PricingService>> bound = new HashMap<ContractID, Set<PricingService>>();
	private final Map<PricingService, Set<Subscriber>> subscribers = new HashMap<PricingService, Set<Subscriber>>();

	public static SubscriptionManager getInstance() {
		return instance;
	}

	private SubscriptionManager() {
	}

	public synchronized void unbindConid(ContractID contractId, PricingService service) {
		Set<PricingService> set = bound.get(contractId);
		if (set != null) {
			set.remove(service);
			// Dropping the emptied set keeps isTracked and getBoundConids limited to contracts
			// still bound.
			if (set.isEmpty())
				bound.remove(contractId);
		}
	}

	/** True while any service is bound to the contract. */
	public synchronized boolean isTracked(ContractID contractId) {
		return bound.containsKey(contractId);
	}

	/** The services bound to the contract; empty when there are none. */
	public synchronized Set<PricingService> getServices(ContractID contractId) {
		Set<PricingService> set = bound.get(contractId);
		// A copy, so the caller neither sees later changes nor alters the bindings.
		return set == null ? new HashSet<PricingService>() : new HashSet<PricingService>(set);
	}

	/** The contracts any service is bound to. */
	public synchronized Set<ContractID> getBoundConids() {
		return new HashSet<ContractID>(bound.keySet());
	}

	public synchronized void removeForConid(ContractID contractId, PricingService service) {
		unbindConid(contractId, service);
	}

	/** The subscriber takes the updates of the service. */
	public synchronized void add(PricingService service, Subscriber subscriber) {
		Set<Subscriber> set = subscribers.get(service);
		if (set == null) {
			set = new HashSet<Subscriber>();
			subscribers.put(service, set);
		}
		set.add(subscriber);
		// The subscriber keeps its own set of services; its lock is taken while the manager's lock
		// is held.
		subscriber.attach(service);
	}

	/** The subscribers of the service; empty when there are none. */
	public synchronized Set<Subscriber> getSubscribers(PricingService service) {
		Set<Subscriber> set = subscribers.get(service);
		return set == null ? new HashSet<Subscriber>() : new HashSet<Subscriber>(set);
	}

	/** Drops the service: its subscribers and its contract bindings. */
	public synchronized void remove(PricingService service) {
		// The subscribers are only dropped from this map; their own service sets are not touched
		// here.
		subscribers.remove(service);
		// The iterator removes emptied sets during the walk, which a plain loop over the map could
		// not do.
		for (Iterator<Set<PricingService>> i = bound.values().iterator(); i.hasNext();) {
			Set<PricingService> set = i.next();
			set.remove(service);
			if (set.isEmpty())
				i.remove();
		}
	}

	/** Drops every binding and subscriber. */
	public synchronized void shutdown() {
		// Only the maps are cleared; running subscriber timers are not stopped here.
		bound.clear();
		subscribers.clear();
	}
}
