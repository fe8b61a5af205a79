package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.Interest;
import com.ib.jolt.ref.interest.UnderlyingYield;
import com.ib.nia.model.data.DataEntry;
import com.ib.nia.model.task.ReferenceTask;
import com.ib.nia.refstore.RefStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The reference data the model prices with: for each contract its dividends, yield and price
 * offset, and the rates of each currency, taken from the store under their current keys when they
 * are updated. The reference task, when set, follows the changes.
 */
public class ContractOrganizer {
	private final RefStore store;
	private final Map<ContractID, DividendSchedule2> dividends = new HashMap<ContractID, DividendSchedule2>();
	private final Map<Currency, Interest> rates = new HashMap<Currency, Interest>();
	private final Map<ContractID, UnderlyingYield> yields = new HashMap<ContractID, UnderlyingYield>();
	private final Map<ContractID, DataEntry> priceOffsets = new HashMap<ContractID, DataEntry>();
	private ReferenceTask referenceTask = null;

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
		Interest interest = store.getInterest(currency);
		if (interest == null)
			rates.remove(currency);
		else
			rates.put(currency, interest);
	}

	public synchronized Interest getInterestRates(Currency currency) {
		return rates.get(currency);
	}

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
}
