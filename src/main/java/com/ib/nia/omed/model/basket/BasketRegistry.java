/*
 * Keeps one shared map of baskets keyed by contract ID, seeded from ControlRegistry2 when the
 * singleton is first built. It tells registered listeners about added or changed baskets and about
 * price changes. Callers look up or create baskets with get, getOrCreate and getOrCreateFrom, and
 * store edited ones with put, which also saves or drops the chosen composition in
 * ControlRegistry2. Visible prices are reference-counted per contract, so the first open
 * subscribes and the last close unsubscribes.
 */
package com.ib.nia.omed.model.basket;

import com.ib.jolt.ref.contract.BasketCompositionIf;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.price.CustomizedPriceIf;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.env.DataStore;
import com.ib.nia.omed.model.control.ControlRegistry2;
import com.ib.nia.service.ServiceLocator;
import com.ib.nia.service.ServiceSubscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This holds a registry for all known baskets recognizing the last chosen compositions.
 */
public class BasketRegistry implements DataStore {
	/**
	 * Synchronized map from contract ID to Basket, because its readers and writers do not hold the
	 * registry lock.
	 */
	private Map entries = null;
	private List listeners = null;
	private Map prices = null;
	private Map subscriptions = null;
	/**
	 * Open visible-price requests per contract. This map and subscriptions are plain HashMaps and
	 * are touched only inside the synchronized openVisiblePrice and closeVisiblePrice.
	 */
	private Map visibleCounts = null;			

	private BasketRegistry() {
		entries = Collections.synchronizedMap(new HashMap());
		
		listeners = new ArrayList();

		Iterator it = ControlRegistry2.getInstance().getBaskets().iterator();
		while (it.hasNext()) {
			Basket d = (Basket) it.next();
			entries.put(d.getConid(), d);
		}

		prices = Collections.synchronizedMap(new HashMap());
		subscriptions = new HashMap();
		visibleCounts = new HashMap();
	}

	private static BasketRegistry instance = null;
	public synchronized static BasketRegistry getInstance() {
		if (instance == null)
			instance = new BasketRegistry();
		return instance;
	}
	
	/**
	 * Returns the stored basket, or makes and stores one from these values and announces it as a
	 * one-element array. An existing basket is returned unchanged even if the symbol or currency
	 * differ.
	 */
	public Basket getOrCreate(ContractID cid, String symbol, Currency cashCurrency) {			
		Basket d = (Basket) entries.get(cid);
		if (d == null) {
			d = new Basket(cid, symbol, cashCurrency);
			entries.put(cid, d);
			notifyAdded(new Basket[]{d});
		}
		return d;
	}
	public Basket get(ContractID cid) {			
		return (Basket) entries.get(cid);
	}
	
	/**
	 * Yields Double.NaN, not null, while no price is stored for the contract.
	 */
	public Double getPrice(ContractID cid) {
		Double price = Double.NaN;
		CustomizedPriceIf itemPrice = (CustomizedPriceIf)prices.get(cid);
		if (itemPrice != null) {
			price = itemPrice.getPrice();
		}
		return price;
	}
	
	/**
	 * Replaces any basket under the same conid. A default composition removes the saved one from
	 * ControlRegistry2 and any other composition is saved, then listeners get basketUpdated.
	 */
	public void put(Basket d) {
		entries.put(d.getConid(), d);
		if (d.isDefaultComposition()) {
			ControlRegistry2.getInstance().removeComposition(d.getConid());
		} else {
			ControlRegistry2.getInstance().saveComposition(d);
		}
		notifyUpdated(d);			
	}
	
	public List values() {
		return new ArrayList(entries.values());
	}
	
	public BasketCompositionIf getOrCreateFrom(BasketCompositionIf comp) {
		Basket d = (Basket) entries.get(comp.getConid());
		if (d == null) {
			d = new Basket(comp.getConid(), comp.getSymbol(), comp.getCashLeg().getCurrency());
			entries.put(comp.getConid(), d);
			notifyAdded(new Basket[]{d});
		}
		return d;
	}

	/**
	 * The first caller, with no count or a count of zero, subscribes. Example: two opens give
	 * count 2 and a single subscription, and the returned value may be NaN until a price arrives.
	 */
	public synchronized Double openVisiblePrice(ContractID id) {
		Integer cnt = (Integer) visibleCounts.get(id);
		LogWriter.Debug(this, "open visible price", id, cnt);

		if (cnt == null || cnt.equals(0)) {
			visibleCounts.put(id, 1);
			subscribePrice(id);
		} else {
			visibleCounts.put(id, cnt.intValue() + 1);
		}

		return getPrice(id);
	}
	
	/**
	 * Example: from count 2, one close leaves 1, and the next leaves 0, unsubscribes and removes
	 * the entry. Closing a contract that was never opened does nothing.
	 */
	public synchronized void closeVisiblePrice(ContractID id) {
		Integer cnt = (Integer) visibleCounts.get(id);
		LogWriter.Debug(this, "close visible price", id, cnt);
		
		if (cnt != null && cnt > 0) {
			cnt -= 1;
			visibleCounts.put(id, cnt);
			
			if (cnt == 0) {
				// remove price subscription
				unsubscribePrice(id);
			}
		}
		
		if (cnt == null || cnt < 1) {
			visibleCounts.remove(id);

		}
	}

	private void subscribePrice(ContractID id) {
		BasketRegistry registry = this;
		ServiceSubscription  subscription = new PriceSubscription(registry, id, id);
		subscriptions.put(id, subscription);
		ServiceLocator.getService().subscribe(subscription);
	}
	
	private void unsubscribePrice(ContractID id) {
		ServiceSubscription  subscription = (ServiceSubscription)subscriptions.get(id);
		if (subscription != null) {
			ServiceLocator.getService().unsubscribe(subscription);
			subscriptions.remove(id);
		}
	}
	
	/**
	 * A listener already present is ignored, and a new one gets every current basket through
	 * basketsAdded.
	 */
	public synchronized void addListener(BasketListener l) {
		if (l == null)
			throw new NullPointerException();
		
		if (listeners.contains(l))
			return;
		
		listeners.add(l);
		
		l.basketsAdded((Basket[]) entries.values().toArray(new Basket[entries.size()]));
	}

	public synchronized void removeListener(BasketListener l) {
		listeners.remove(l);
	}

	/**
	 * Copies the listeners under the lock and calls them outside it, last added first. The same
	 * scheme is used by notifyUpdated and notifyPrice.
	 */
	public void notifyAdded(Basket d[]) {
		BasketListener l[] = null; 
		
		synchronized(this) {
			l = (BasketListener[]) listeners.toArray(new BasketListener[listeners.size()]);
		}
		
		for (int i = l.length-1; i >= 0; --i) {
			l[i].basketsAdded(d);
		}
	}
	
	public void notifyUpdated(Basket d) {
		BasketListener l[] = null; 
		
		synchronized(this) {
			l = (BasketListener[]) listeners.toArray(new BasketListener[listeners.size()]);
		}
		
		for (int i = l.length-1; i >= 0; --i) {
			l[i].basketUpdated(d);
		}
	}
	
	public void notifyPrice(ContractID id, Double price) {

		BasketListener l[] = null; 
		
		synchronized(this) {
			l = (BasketListener[]) listeners.toArray(new BasketListener[listeners.size()]);
		}
		
		for (int i = l.length-1; i >= 0; --i) {
			l[i].priceChanged(id, price);
		}
	}
	
	/**
	 * Drops only the listeners; baskets, prices, counts and subscriptions stay.
	 */
	public synchronized void clear() {
		listeners.clear();
	}		

	// Gives PriceSubscription access to the price map.
	static Map getPrices(BasketRegistry registry) {
		return registry.prices;
	}
}
