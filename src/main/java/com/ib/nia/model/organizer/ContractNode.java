package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.price.MarkPriceType;
import com.ib.nia.model.CalculatorFactory;
import com.ib.nia.model.OptionCalculator;
import com.ib.nia.model.data.MarkPrice;
import com.ib.nia.model.data.ModelVolatility.VolSource;
import com.ib.nia.model.data.VolatilityEntry;
import com.ib.nia.model.data.VolatilityInfo;
import com.ib.nia.refstore.RefStore;

/**
 * The pricing node of one option. It implies the option's volatility from its market price once
 * resolved, and evaluating it prices the option off its underlying's current price with that
 * volatility (or the model's one) into a model mark price. A node is changed until evaluated.
 */
public class ContractNode {
	private final ContractOrganizer organizer;
	private final OptionContract contract;
	private final OrganizerNode owner;
	private final GroupNode group;
	private final ContractLeaf leaf;
	/**
	 * Both start true, so a new node must be resolved and evaluated before it has a volatility or
	 * a mark.
	 */
	private boolean changed = true;
	private boolean pending = true;
	/**
	 * NaN means no implied volatility; evaluate then falls back to the model volatility.
	 */
	private double impliedVol = Double.NaN;
	private MarkPrice markPrice;

	public ContractNode(ContractOrganizer organizer, OptionContract contract, OrganizerNode owner, GroupNode group) {
		this.organizer = organizer;
		this.contract = contract;
		this.owner = owner;
		this.group = group;
		this.leaf = new ContractLeaf(contract);
	}

	public OptionContract getContract() {
		return contract;
	}

	/** The strike node the option sits in; its parent is the right, and above that the group. */
	public OrganizerNode getOwner() {
		return owner;
	}

	public ContractLeaf getLeaf() {
		return leaf;
	}

	public String getGroupId() {
		return group.getId();
	}

	public synchronized boolean isChanged() {
		return changed;
	}

	public synchronized void setChanged(boolean changed) {
		this.changed = changed;
	}

	/** Whether the implied volatility still has to be worked out. */
	public synchronized boolean isPending() {
		return pending;
	}

	/** Options on a future (or a VOP's reference future) are priced off the forward. */
	public boolean isForwardBased() {
		Contract underlying = leaf.getUnderlying();
		return underlying != null && underlying.getAssetType() == Contract.AssetType.FUT;
	}

	public synchronized double getImpliedVol() {
		return impliedVol;
	}

	/** The volatility the model holds for the option's strikes of this right; null when none. */
	public VolatilityInfo getModelVolatility() {
		OptionOrganizer options = organizer.getOptionOrganizer(contract);
		VolatilityEntry entry = options == null ? null : options.getVolatility();
		// Repackaged as a VolatilityInfo, the type a mark price carries.
		return entry == null ? null : new VolatilityInfo(entry.getValue(), entry.getSource(), entry.getTimestamp());
	}

	public synchronized MarkPrice getMarkPrice() {
		return markPrice;
	}

	/** Sets the calculator to the option: strike, right, time to expiry, rate and forward pricing. */
	public void initCalculator(OptionCalculator calculator, boolean withRate) {
		calculator.setStrike(contract.getStrike());
		calculator.setRight(contract.getRight());
		calculator.setTime(group.getTime());
		// With withRate false the rate is 0; every call shown passes true.
		calculator.setRate(withRate ? group.getRate() : 0);
		calculator.setForwardBased(isForwardBased());
	}

	/**
	 * Works out the implied volatility from the option's market price and the underlying's; it
	 * stays NaN when either is missing. Once done, the node is no longer pending (force works it
	 * out again).
	 */
	public void resolve(boolean force) {
		// The check and the work are split so the lock is not held while prices are read and the
		// volatility is solved. Two threads may then resolve at once; the last to finish sets the
		// result.
		synchronized (this) {
			if (!pending && !force) {
				return;
			}
		}
		RefStore store = organizer.getRefStore();
		double optionPrice = priceOf(store.getPrice(contract.getConid()));
		Contract underlying = leaf.getUnderlying();
		double undPrice = underlying == null ? Double.NaN : priceOf(store.getPrice(underlying.getConid()));
		double iv = Double.NaN;
		OptionCalculator calculator = (OptionCalculator) CalculatorFactory.getInstance().createCalculator(contract);
		// Without a calculator or an underlying price, iv stays NaN, yet the node still stops
		// being pending and is not tried again unless forced.
		if (calculator != null && !Double.isNaN(undPrice)) {
			initCalculator(calculator, true);
			calculator.setUnderlyingPrice(undPrice, underlying.getConid());
			iv = calculator.impliedVolatility(optionPrice);
		}
		synchronized (this) {
			impliedVol = iv;
			pending = false;
			// Marked changed so the node is evaluated again with the new volatility.
			changed = true;
		}
	}

	/**
	 * Prices the option off the underlying's current price, with the implied volatility or else
	 * the model's; without a price or a volatility the last mark stays.
	 */
	public void evaluate() {
		// Resolved on first evaluation, so the implied volatility is tried before the model's.
		if (isPending()) {
			resolve(false);
		}
		Contract underlying = leaf.getUnderlying();
		if (underlying == null) {
			return;
		}
		double undPrice = priceOf(organizer.getRefStore().getPrice(underlying.getConid()));
		double vol = getImpliedVol();
		VolSource source = VolSource.IV;
		// The model volatility is used only when no implied volatility was found, and its source
		// goes with it into the mark.
		if (Double.isNaN(vol)) {
			VolatilityInfo model = getModelVolatility();
			if (model != null) {
				vol = model.getValue();
				source = model.getSource();
			}
		}
		// Returns without touching the mark, so the last one stays rather than being cleared.
		if (Double.isNaN(undPrice) || Double.isNaN(vol)) {
			return;
		}
		OptionCalculator calculator = (OptionCalculator) CalculatorFactory.getInstance().createCalculator(contract);
		initCalculator(calculator, true);
		calculator.setUnderlyingPrice(undPrice, underlying.getConid());
		calculator.setVolatility(vol);
		calculator.compute(1);
		if (Double.isNaN(calculator.getPrice())) {
			return;
		}
		// The mark and its volatility share one timestamp.
		long now = System.currentTimeMillis();
		MarkPrice mark = new MarkPrice(now, calculator.getPrice(), undPrice, MarkPriceType.REAL, underlying.getConid(),
				calculator.getModelType(), new VolatilityInfo(vol, source, now), calculator.getGreeks());
		synchronized (this) {
			markPrice = mark;
		}
	}

	/** The price a contract is valued at: its mark, else the middle of bid and ask, else its last; NaN for none. */
	static double priceOf(ContractPrice price) {
		if (price == null) {
			return Double.NaN;
		}
		// Order is mark, then midpoint, then last. With no mark, bid 10 and ask 12 give 11.
		if (valid(price.getMark())) {
			return price.getMark();
		}
		if (valid(price.getBid()) && valid(price.getAsk())) {
			return (price.getBid() + price.getAsk()) / 2;
		}
		return valid(price.getLast()) ? price.getLast() : Double.NaN;
	}

	private static boolean valid(double value) {
		// Zero, negative, NaN and Double.MAX_VALUE all count as no price.
		return !Double.isNaN(value) && value > 0 && value != Double.MAX_VALUE;
	}
}
