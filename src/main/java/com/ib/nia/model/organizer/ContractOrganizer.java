/*
 * Keeps per-contract and per-currency copies of the pricing reference data read from a RefStore,
 * and builds the organizer tree the model prices through. addContract files a contract in exactly
 * one of the price, future or option maps and then recurses into its direct underlying, so one
 * call builds the whole underlying chain. A repeat call for a conid that is already built does
 * nothing. Options also get an OptionModel and a ContractNode, and their organizer hangs under an
 * UnderlyingModel, a chain and an expiry instance that are made on demand. All maps share this
 * object's lock, and refreshAll works on snapshots and pushes store prices outside that lock.
 */
package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.DervContract;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.Interest;
import com.ib.jolt.ref.interest.UnderlyingYield;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.model.OptionModel;
import com.ib.nia.model.data.DataEntry;
import com.ib.nia.model.task.ReferenceTask;
import com.ib.nia.refstore.RefStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The reference data the model prices with: for each contract its dividends, yield and price
 * offset, and the rates of each currency, taken from the store under their current keys when they
 * are updated. The reference task, when set, follows the changes.
 * <p>
 * It also holds the hierarchy of the model: a price organizer for each plain contract, a future
 * organizer for each future, and for each option its organizer under the expiry of its chain, the
 * chain under the model of its root underlying. Subclasses (scenarios) make their own organizers
 * through the create methods.
 */
public class ContractOrganizer {
	/**
	 * Source of every reference value, price and option group; the update methods read from it
	 * rather than taking values as arguments.
	 */
	private final RefStore store;
	/**
	 * Local copies that change only through the update, set and remove calls below; the getters
	 * never go back to the store.
	 */
	private final Map<ContractID, DividendSchedule2> dividends = new HashMap<ContractID, DividendSchedule2>();
	private final Map<Currency, Interest> rates = new HashMap<Currency, Interest>();
	private final Map<ContractID, UnderlyingYield> yields = new HashMap<ContractID, UnderlyingYield>();
	private final Map<ContractID, DataEntry> priceOffsets = new HashMap<ContractID, DataEntry>();
	private ReferenceTask referenceTask = null;
	/**
	 * A built conid sits in exactly one of these three maps, and addContract chooses which one by
	 * contract type.
	 */
	private final Map<ContractID, ContractPriceOrganizer> priceOrganizers = new HashMap<ContractID, ContractPriceOrganizer>();
	private final Map<ContractID, FutureOrganizer> futureOrganizers = new HashMap<ContractID, FutureOrganizer>();
	private final Map<ContractID, OptionOrganizer> optionOrganizers = new HashMap<ContractID, OptionOrganizer>();
	/**
	 * Kept in step with optionOrganizers: addContract fills both for each option conid and
	 * removeContract empties both.
	 */
	private final Map<ContractID, OptionModel> optionModels = new HashMap<ContractID, OptionModel>();
	/**
	 * Keyed by the conid of the root underlying; instanceFor adds entries and nothing in this
	 * class removes them.
	 */
	private final Map<ContractID, UnderlyingModel> underlyingModels = new HashMap<ContractID, UnderlyingModel>();
	/**
	 * Pricing nodes exist for built options only, so findNode returns null for every other
	 * contract.
	 */
	private final Map<ContractID, ContractNode> nodes = new HashMap<ContractID, ContractNode>();

	public ContractOrganizer(RefStore store) {
		this.store = store;
	}

	public synchronized ReferenceTask getReferenceTask() {
		return referenceTask;
	}

	public synchronized void setReferenceTask(ReferenceTask task) {
		this.referenceTask = task;
	}

	/** Takes the contract's dividends under their current key from the store. */
	public synchronized void updateDividends(ContractID contractId) {
		// A null from the store removes the local copy, so a contract whose dividends have gone
		// from the store does not keep pricing with old ones.
		DividendSchedule2 schedule = store.getDividends(contractId);
		if (schedule == null)
			dividends.remove(contractId);
		else
			dividends.put(contractId, schedule);
	}

	public synchronized DividendSchedule2 getDividends(ContractID contractId) {
		return dividends.get(contractId);
	}

	/** Takes the currency's rates under their current key from the store. */
	public synchronized void updateInterestRates(Currency currency) {
		// Same rule as for dividends: no rates in the store means no entry here.
		Interest interest = store.getInterest(currency);
		if (interest == null)
			rates.remove(currency);
		else
			rates.put(currency, interest);
	}

	public synchronized Interest getInterestRates(Currency currency) {
		return rates.get(currency);
	}

	/**
	 * Unlike dividends and rates, yields and offsets are set directly and are not read from the
	 * store.
	 */
	public synchronized void setUnderlyingYield(ContractID contractId, UnderlyingYield yield) {
		yields.put(contractId, yield);
	}

	public synchronized void removeUnderlyingYield(ContractID contractId) {
		yields.remove(contractId);
	}

	public synchronized UnderlyingYield getUnderlyingYield(ContractID contractId) {
		return yields.get(contractId);
	}

	public synchronized void setPriceOffset(ContractID contractId, DataEntry offset) {
		priceOffsets.put(contractId, offset);
	}

	public synchronized void removePriceOffset(ContractID contractId) {
		priceOffsets.remove(contractId);
	}

	public synchronized DataEntry getPriceOffset(ContractID contractId) {
		return priceOffsets.get(contractId);
	}

	public RefStore getRefStore() {
		return store;
	}

	/** Builds the organizers of the contract and of the chain of its underlyings. */
	public void buildHierarchy(Contract contract) {
		addContract(contract);
	}

	/** Builds the organizers of the contract anew, as its references (underlyings) changed. */
	public synchronized void organize(Contract contract) {
		// Only the contract's own organizers are dropped; its underlyings stay, and the
		// containsKey guards in addContract reuse them while the contract itself is rebuilt.
		removeContract(contract.getConid());
		addContract(contract);
	}

	public synchronized void addContract(Contract contract) {
		ContractID conid = contract.getConid();
		// Options are checked first, then futures, and any other contract gets a plain price
		// organizer.
		if (contract instanceof OptionContract) {
			OptionContract option = (OptionContract) contract;
			// The guard makes a repeat call for the same option a no-op, so the contract is not
			// added a second time to the organizer its right shares.
			if (!optionOrganizers.containsKey(conid)) {
				// instanceFor runs first because it makes the underlying model, chain and expiry
				// instance that the option organizer is attached to.
				optionOrganizers.put(conid, createOptionOrganizer(instanceFor(option), option.getRight(), option));
				optionModels.put(conid, createOptionModel(option));
				nodes.put(conid, createNode(option));
			}
		} else if (contract instanceof FutureContract) {
			// Futures are made with no expiry here.
			if (!futureOrganizers.containsKey(conid))
				futureOrganizers.put(conid, createFutureOrganizer(null, (FutureContract) contract));
		} else if (!priceOrganizers.containsKey(conid)) {
			priceOrganizers.put(conid, createPriceOrganizer(contract));
		}
		// The recursion climbs one underlying at a time: for example, an option on a future adds
		// the future, which adds its own underlying, until a non-derivative ends it.
		if (contract.isDerivative())
			addContract(((DervContract) contract).getDirectUnderlying());
	}

	private void removeContract(ContractID conid) {
		// Each map is cleared of the conid and its organizer is disposed; addContract puts a conid
		// in only one of the three maps, so at most one dispose runs.
		ContractPriceOrganizer price = priceOrganizers.remove(conid);
		if (price != null)
			price.dispose();
		FutureOrganizer future = futureOrganizers.remove(conid);
		if (future != null)
			future.dispose();
		OptionOrganizer option = optionOrganizers.remove(conid);
		if (option != null)
			option.dispose();
		optionModels.remove(conid);
		nodes.remove(conid);
	}

	/**
	 * The pricing node of the option, under the group of its underlying and expiry, the node of
	 * its right and the node of its strike; the group is registered with the store.
	 */
	private ContractNode createNode(OptionContract option) {
		Contract direct = option.getDirectUnderlying();
		// The id joins the conid of the direct underlying (or the option's own conid when it has
		// none) and the expiry with a slash, so underlying U and expiry E give "U/E". All rights
		// and strikes of that expiry share the group.
		String groupId = (direct == null ? option.getConid() : direct.getConid()) + "/" + option.getExpiry();
		// Groups are held by the store, so any organizer sharing this store finds and reuses the
		// same group.
		GroupNode group = store.findGroup(groupId);
		if (group == null) {
			group = new GroupNode(groupId, option.getExpiry());
			store.registerGroup(group);
		}
		// Right and strike nodes are taken from the group by the string forms of the right and the
		// strike, and the strike node becomes the option node's parent.
		OrganizerNode right = group.child(String.valueOf(option.getRight()));
		OrganizerNode strike = right.child(String.valueOf(option.getStrike()));
		return new ContractNode(this, option, strike, group);
	}

	/** The pricing node of the option, or null when it was not built (or the contract is no option). */
	public synchronized ContractNode findNode(Contract contract) {
		return contract == null ? null : nodes.get(contract.getConid());
	}

	/** The expiry of the option's chain, under the model of its root underlying. Each expiry has its own instance in the chain. */
	private ExpiryInstance instanceFor(OptionContract option) {
		Contract direct = option.getDirectUnderlying();
		// The root is the generic ultimate underlying, or the option itself when it does not
		// report being a derivative; each root conid gets one UnderlyingModel on first use.
		Contract root = option.isDerivative() ? option.getGenericUltimateUnderlying() : option;
		UnderlyingModel model = underlyingModels.get(root.getConid());
		if (model == null) {
			model = new UnderlyingModel(root);
			underlyingModels.put(root.getConid(), model);
		}
		Expiry expiry = new Expiry(option.getExpiry());
		// Chains are keyed by the conid of the direct underlying, so options on different direct
		// underlyings of one root get separate chains under the same model.
		return model.getChain(direct == null ? option.getConid() : direct.getConid()).getInstance(expiry);
	}

	protected ContractPriceOrganizer createPriceOrganizer(Contract c) {
		ContractPriceOrganizer organizer = new ContractPriceOrganizer(this, c);
		// A new organizer starts with the stored price, if there is one, together with the
		// contract's dividend key (the default key when no key is current).
		ContractPrice price = store.getPrice(c.getConid());
		if (price != null)
			organizer.updatePrice(price, store.getRefById(c.getConid()));
		return organizer;
	}

	/** The option organizer of the right under the expiry; options of one right share it. */
	protected OptionOrganizer createOptionOrganizer(RightOrganizer parent, Right r, OptionContract c) {
		// The parent is the ExpiryInstance that addContract passes in; the first option of a right
		// makes the organizer, and later options of that right join it.
		OptionOrganizer option = parent.getOption(r);
		if (option == null) {
			option = new OptionOrganizer(this, r);
			parent.addOption(option);
		}
		option.addContract(c);
		return option;
	}

	protected FutureOrganizer createFutureOrganizer(Expiry expiry, FutureContract c) {
		// Each future gets its own organizer, which starts with the stored price if there is one.
		FutureOrganizer future = new FutureOrganizer(this, expiry);
		future.addContract(c);
		ContractPrice price = store.getPrice(c.getConid());
		if (price != null)
			future.updatePrice(price);
		return future;
	}

	protected OptionModel createOptionModel(OptionContract con) {
		return new OptionModel(con);
	}

	/** The price organizer of the contract, or null when it was not built. */
	public synchronized ContractPriceOrganizer getPriceOrganizer(Contract c) {
		return priceOrganizers.get(c.getConid());
	}

	public synchronized FutureOrganizer getFutureOrganizer(FutureContract c) {
		return futureOrganizers.get(c.getConid());
	}

	public synchronized OptionOrganizer getOptionOrganizer(OptionContract c) {
		return optionOrganizers.get(c.getConid());
	}

	public synchronized OptionModel getOptionModel(OptionContract c) {
		return optionModels.get(c.getConid());
	}

	/** The model of the root underlying, or null when no option on it was built. */
	public synchronized UnderlyingModel getUnderlyingModel(Contract contract) {
		return underlyingModels.get(contract.getConid());
	}

	/** Takes the prices again from the store and has the options take their volatility again. */
	public void refreshAll() {
		// The maps are copied under the lock and the updates run outside it, so organizer updates
		// do not hold this lock and concurrent add or remove calls cannot disturb the loops.
		Map<ContractID, ContractPriceOrganizer> prices;
		Map<ContractID, FutureOrganizer> futures;
		Map<ContractID, OptionOrganizer> options;
		synchronized (this) {
			prices = new HashMap<ContractID, ContractPriceOrganizer>(priceOrganizers);
			futures = new HashMap<ContractID, FutureOrganizer>(futureOrganizers);
			options = new HashMap<ContractID, OptionOrganizer>(optionOrganizers);
		}
		for (Map.Entry<ContractID, ContractPriceOrganizer> e : prices.entrySet()) {
			ContractPrice price = store.getPrice(e.getKey());
			// A contract with no stored price keeps the price it already had.
			if (price != null)
				e.getValue().updatePrice(price, store.getRefById(e.getKey()));
		}
		for (Map.Entry<ContractID, FutureOrganizer> e : futures.entrySet()) {
			ContractPrice price = store.getPrice(e.getKey());
			if (price != null)
				e.getValue().updatePrice(price);
		}
		// Options are done last, after every price organizer and future has taken its new price.
		for (OptionOrganizer option : options.values())
			option.updateVolatility();
	}
}
