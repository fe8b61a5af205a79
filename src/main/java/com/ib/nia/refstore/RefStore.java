/*
 * Holds one model's reference data in memory and decides which reference key is current for each
 * contract and each currency. Dividends and rates are filed under the key they arrived with, so a
 * contract can have schedules under several keys; the key maps decide what getDividends and
 * getInterest return, and compact drops whatever no current key points to. Yields, offsets and
 * prices are plain per-conid maps. Alongside these it keeps stored contracts, basket contracts,
 * option groups, and per-key nodes and entries that are made lazily. Almost every method locks on
 * this object.
 */
package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.BasketContract;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.Interest;
import com.ib.jolt.ref.interest.UnderlyingYield;
import com.ib.jolt.ref.interest.InterestData;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.control.ControlContext;
import com.ib.nia.model.data.DataEntry;
import com.ib.nia.model.task.Subscriber;
import com.ib.nia.model.task.SubscriptionManager;
import com.ib.nia.scenario.OsaRefStore;
import com.ib.nia.service.PricingService;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The reference data of the model: dividends by contract and interest rates by currency, each
 * kept under the reference keys they came with, plus the underlying yields and price offsets by
 * contract. For each contract one key is current: the one set, or else the one last stored under;
 * for each currency the one set, or else the first one stored under.
 * <p>
 * It also holds the contracts of the model (its data store), the currencies met, and per key the
 * nodes that note which rates and dividends were asked for. The nodes carry the model date of the
 * store: today unless a date is set.
 */
public class RefStore {
	private final ContractStore dataStore = new ContractStore();
	/**
	 * Per-key nodes made by getRefNode; each one carries the model date that was set when it was
	 * made.
	 */
	private final Map<RefStoreKey, CurrencyRef> refNodes = new HashMap<RefStoreKey, CurrencyRef>();
	/**
	 * Per-key entries, made on first request by getRefEntry.
	 */
	private final Map<RefStoreKey, ReferenceEntry> refEntries = new HashMap<RefStoreKey, ReferenceEntry>();
	private final Set<Currency> currencies = new HashSet<Currency>();
	/**
	 * Baskets seen by putContract, kept apart from the contract store so they can be listed.
	 */
	private final Set<BasketContract> basketIndex = new HashSet<BasketContract>();
	/**
	 * Null means the current calendar is used.
	 */
	private Expiry modelDate;

	/**
	 * Key, then conid, to schedule: a contract can hold one schedule under each key.
	 */
	private final Map<RefStoreKey, Map<ContractID, DividendSchedule2>> dividends = new HashMap<RefStoreKey, Map<ContractID, DividendSchedule2>>();
	/**
	 * The current dividend key of each contract.
	 */
	private final Map<ContractID, RefStoreKey> dividendKeys = new HashMap<ContractID, RefStoreKey>();
	/**
	 * Contracts whose current key was chosen through setDividendsKey; storeDividends no longer
	 * moves the key of these contracts.
	 */
	private final Set<ContractID> dividendKeySet = new HashSet<ContractID>();
	private final Map<RefStoreKey, InterestCache> interests = new HashMap<RefStoreKey, InterestCache>();
	/**
	 * The current rate key of each currency: the first key stored under, or the key that was set.
	 */
	private final Map<Currency, RefStoreKey> interestKeys = new HashMap<Currency, RefStoreKey>();
	private final Map<ContractID, UnderlyingYield> yields = new HashMap<ContractID, UnderlyingYield>();
	private final Map<ContractID, DataEntry> priceOffsets = new HashMap<ContractID, DataEntry>();
	private final Map<ContractID, ContractPrice> prices = new HashMap<ContractID, ContractPrice>();

	public synchronized void storeDividends(DividendSchedule2 schedule, RefStoreKey key) {
		Map<ContractID, DividendSchedule2> byContract = dividends.get(key);
		if (byContract == null) {
			byContract = new HashMap<ContractID, DividendSchedule2>();
			dividends.put(key, byContract);
		}
		// A later schedule for the same contract and key replaces the earlier one.
		byContract.put(schedule.getContractId(), schedule);
		// With no key chosen, the latest store wins: storing under K1 and then K2 leaves K2
		// current. After setDividendsKey(c, K1), a later store under K3 leaves K1 current.
		if (!dividendKeySet.contains(schedule.getContractId()))
			dividendKeys.put(schedule.getContractId(), key);
	}

	public synchronized RefStoreKey getDividendsKey(ContractID contractId) {
		return dividendKeys.get(contractId);
	}

	public synchronized void setDividendsKey(ContractID contractId, RefStoreKey key) {
		// Marking the contract keeps later stores from replacing the chosen key.
		dividendKeys.put(contractId, key);
		dividendKeySet.add(contractId);
	}

	/** The dividends of the contract under its current key, or null. */
	public synchronized DividendSchedule2 getDividends(ContractID contractId) {
		RefStoreKey key = dividendKeys.get(contractId);
		// Null when no key is current or when nothing is filed under the current key.
		Map<ContractID, DividendSchedule2> byContract = key == null ? null : dividends.get(key);
		return byContract == null ? null : byContract.get(contractId);
	}

	public synchronized void storeInterest(Interest interest, RefStoreKey key) {
		getInterestCache(key).put(interest);
		// Only a currency's first key becomes current: storing under K1 and then K2 leaves K1
		// current until setInterestKey changes it.
		if (!interestKeys.containsKey(interest.getCurrency()))
			interestKeys.put(interest.getCurrency(), key);
	}

	public synchronized RefStoreKey getInterestKey(Currency currency) {
		return interestKeys.get(currency);
	}

	public synchronized void setInterestKey(Currency currency, RefStoreKey key) {
		// No marker is needed here, because storeInterest never replaces an existing key.
		interestKeys.put(currency, key);
	}

	/** The rates stored under the key; empty when there are none. */
	public synchronized InterestCache getInterestCache(RefStoreKey key) {
		// The cache is made on demand, so even a lookup creates an empty cache for the key;
		// compact removes it again if no currency uses the key.
		InterestCache cache = interests.get(key);
		if (cache == null) {
			cache = new InterestCache();
			interests.put(key, cache);
		}
		return cache;
	}

	/** The rates of the currency under its current key, or null. */
	public synchronized Interest getInterest(Currency currency) {
		RefStoreKey key = interestKeys.get(currency);
		return key == null ? null : getInterestCache(key).getInterest(currency);
	}

	public synchronized void storeUnderlyingYield(ContractID contractId, UnderlyingYield yield) {
		yields.put(contractId, yield);
	}

	public synchronized void removeUnderlyingYield(ContractID contractId) {
		yields.remove(contractId);
	}

	public synchronized UnderlyingYield getUnderlyingYield(ContractID contractId) {
		return yields.get(contractId);
	}

	public synchronized void storePriceOffset(ContractID contractId, DataEntry offset) {
		priceOffsets.put(contractId, offset);
	}

	public synchronized void removePriceOffset(ContractID contractId) {
		priceOffsets.remove(contractId);
	}

	public synchronized DataEntry getPriceOffset(ContractID contractId) {
		return priceOffsets.get(contractId);
	}

	public synchronized void storePrice(ContractID contractId, ContractPrice price) {
		prices.put(contractId, price);
	}

	/** The last price of the contract, or null. */
	public synchronized ContractPrice getPrice(ContractID contractId) {
		return prices.get(contractId);
	}

	/** The store is held in memory only; there is nothing to write out. */
	public void flush() {
	}

	/** Drops the dividends and rates kept under keys that are no longer current. */
	public synchronized void compact() {
		// A schedule stays only if its key is its contract's current key, and a key left with no
		// schedules is removed entirely.
		for (Iterator<Map.Entry<RefStoreKey, Map<ContractID, DividendSchedule2>>> i = dividends.entrySet().iterator(); i.hasNext();) {
			Map.Entry<RefStoreKey, Map<ContractID, DividendSchedule2>> e = i.next();
			for (Iterator<ContractID> c = e.getValue().keySet().iterator(); c.hasNext();) {
				// A contract with no current key compares against null, so all of its schedules
				// are removed.
				if (!e.getKey().equals(dividendKeys.get(c.next())))
					c.remove();
			}
			if (e.getValue().isEmpty())
				i.remove();
		}
		for (Iterator<Map.Entry<RefStoreKey, InterestCache>> i = interests.entrySet().iterator(); i.hasNext();) {
			// A rate cache stays while some currency's current key is its key; containsValue scans
			// every currency for each cache.
			if (!interestKeys.containsValue(i.next().getKey()))
				i.remove();
		}
	}

	/** Empties the store. */
	public synchronized void reset() {
		// The option groups, the contract store and the model date are left unchanged.
		dividends.clear();
		dividendKeys.clear();
		dividendKeySet.clear();
		interests.clear();
		interestKeys.clear();
		yields.clear();
		priceOffsets.clear();
		prices.clear();
		refNodes.clear();
		refEntries.clear();
		currencies.clear();
		basketIndex.clear();
	}

	public String getName() {
		return "RefStore";
	}

	/** Nodes made from now on carry this date; null means today. */
	public synchronized void setModelDate(Expiry modelDate) {
		this.modelDate = modelDate;
	}

	/** The date the model prices for: the model date when set, else the current calendar. */
	public synchronized GregorianCalendar getModelCalendar() {
		return modelDate == null ? ControlContext.getInstance().currentCalendar() : modelDate.cal();
	}

	public ContractStore getDataStore() {
		return dataStore;
	}

	/**
	 * Option groups by id, as registered through registerGroup.
	 */
	private final Map<String, com.ib.nia.model.organizer.GroupNode> groups = new HashMap<String, com.ib.nia.model.organizer.GroupNode>();

	/** The option group known under the id, or null. */
	public synchronized com.ib.nia.model.organizer.GroupNode findGroup(String groupId) {
		return groups.get(groupId);
	}

	public synchronized void registerGroup(com.ib.nia.model.organizer.GroupNode group) {
		groups.put(group.getId(), group);
	}

	public Contract getContract(ContractID conid) {
		return getDataStore().getContract(conid);
	}

	/** Stores the contract; a basket contract also joins the basket index. */
	public void putContract(Contract contract) {
		// The contract store is written without this object's lock; only the basket index needs
		// the lock.
		getDataStore().putContract(contract);
		if (contract instanceof BasketContract) {
			synchronized (this) {
				basketIndex.add((BasketContract) contract);
			}
		}
	}

	/** The baskets stored here. */
	public synchronized Set<BasketContract> getBasketIndex() {
		// A copy is returned, so callers can iterate it while other threads add baskets.
		return new HashSet<BasketContract>(basketIndex);
	}

	/** The node of the key, made on first use. */
	public synchronized CurrencyRef getRefNode(RefStoreKey key) {
		CurrencyRef node = refNodes.get(key);
		if (node == null) {
			// The node takes the model date as it is at this moment; a later setModelDate does not
			// change an existing node.
			node = new OsaRefStore(key, modelDate);
			refNodes.put(key, node);
		}
		return node;
	}

	/** The nodes by key. */
	public synchronized Map getRefMap() {
		// A copy is returned, so later nodes do not show up in maps already handed out.
		return new HashMap<RefStoreKey, CurrencyRef>(refNodes);
	}

	/** The key the rates of the currency go by: its current key, else the default request key. */
	public synchronized RefStoreKey getInterestRef(Currency currency) {
		RefStoreKey key = interestKeys.get(currency);
		// A currency with no current key still maps to the default KEY, so every currency has a
		// node to report on.
		return key == null ? RefStoreKey.KEY : key;
	}

	/** The node noting whether the rates of the currency were asked for. */
	public CurrencyRef getCurrencyRef(Currency currency) {
		return getRefNode(getInterestRef(currency));
	}

	public synchronized void putCurrency(Currency currency) {
		currencies.add(currency);
	}

	/** The key the dividends of the contract go by: its current key, else the default request key. */
	public synchronized RefStoreKey getRefById(ContractID conid) {
		RefStoreKey key = dividendKeys.get(conid);
		// A contract with no current dividend key falls back to the default KEY.
		return key == null ? RefStoreKey.KEY : key;
	}

	public RefStoreKey getContractRef(Contract contract) {
		return getRefById(contract.getConid());
	}

	public RefStoreKey getContractRefByContract(Contract contract) {
		return getRefById(contract.getConid());
	}

	/** The entry of the key, made on first use. */
	public synchronized ReferenceEntry getRefEntry(RefStoreKey key) {
		ReferenceEntry entry = refEntries.get(key);
		if (entry == null) {
			entry = new ReferenceEntry(key);
			refEntries.put(key, entry);
		}
		return entry;
	}

	/** The entry noting whether the dividends of the contract were asked for. */
	public ReferenceEntry getSecurityRef(Contract security) {
		return getRefEntry(getContractRef(security));
	}

	public ReferenceEntry getEntry(Contract contract) {
		return getSecurityRef(contract);
	}

	/** The entry of an option whose data were asked for, or null. */
	public ReferenceEntry getOptionEntry(OptionContract contract) {
		ReferenceEntry entry = getSecurityRef(contract);
		// The entry is returned only while it reports itself fresh for the option.
		return entry.isFresh(contract) ? entry : null;
	}

	public RefHolder getRefHolder(RefStoreKey key) {
		return new RefHolder(this, key);
	}

	public RefHolder getRefHolderById(ContractID conid) {
		return getRefHolder(getRefById(conid));
	}

	public DividendSchedule2 getDividendRef(ContractID conid) {
		return getDividends(conid);
	}

	/** The dividends of the contract stored under the key, or null. */
	public synchronized DividendSchedule2 getDividends(ContractID conid, RefStoreKey key) {
		// Looks under the given key only, whether or not it is the contract's current key.
		Map<ContractID, DividendSchedule2> byContract = dividends.get(key);
		return byContract == null ? null : byContract.get(conid);
	}

	/** Drops the schedule stored under the key; the contract then has no current key. */
	public synchronized void unsubscribeDividend(DividendSchedule2 schedule, RefStoreKey key) {
		Map<ContractID, DividendSchedule2> byContract = dividends.get(key);
		// The identity check removes only the exact schedule passed in; a newer schedule stored
		// under the same key and contract is left in place.
		if (byContract != null && byContract.get(schedule.getContractId()) == schedule) {
			byContract.remove(schedule.getContractId());
			// The current key is cleared only if it was this key, and the explicit marker goes
			// with it, so the next store chooses a key again.
			if (key.equals(dividendKeys.get(schedule.getContractId()))) {
				dividendKeys.remove(schedule.getContractId());
				dividendKeySet.remove(schedule.getContractId());
			}
		}
	}

	public ContractPrice getContractPrice(ContractID conid) {
		return getPrice(conid);
	}

	/** The model data of the contract (its price offset), or null. */
	public DataEntry getModelData(ContractID conid) {
		return getPriceOffset(conid);
	}

	/** Contracts are not mapped to others here: the conid itself. */
	public ContractID getContractIdMapping(ContractID conid) {
		return conid;
	}

	/** No rate data are kept by contract; rates go by currency (see getInterest). */
	public InterestData getInterestData(ContractID conid) {
		return null;
	}

	/** A store of its own subscribes to nothing. */
	public void unsubscribeAll() {
	}

	/** True when the contract is stored. */
	public boolean hasEntry(ContractID conid) {
		return getContract(conid) != null;
	}

	/** The pricing services bound to the contract. */
	public Set<PricingService> getSubscribers(ContractID conid) {
		// Bindings are held by the subscription manager, not by this store.
		return SubscriptionManager.getInstance().getServices(conid);
	}

	/** The subscribers of the service are told that it has an update (here: the contract). */
	public void notifyService(Contract contract, PricingService service) {
		for (Subscriber subscriber : SubscriptionManager.getInstance().getSubscribers(service))
			subscriber.onUpdate(service);
	}

	/** Tells the services of every stored contract that has any. */
	public void refreshPositions() {
		// Bound conids with no stored contract are skipped; each service of the others is
		// notified, which through notifyService reaches every subscriber of that service.
		for (ContractID conid : SubscriptionManager.getInstance().getBoundConids()) {
			Contract contract = getContract(conid);
			if (contract == null)
				continue;
			for (PricingService service : getSubscribers(conid))
				notifyService(contract, service);
		}
	}
}
