/*
 * Mirrors a parent price organizer for one contract and rescales its prices by a scenario scalar.
 * The constructor registers with the underlying organizer and seeds itself with that organizer's
 * current price and key. Any price given to updatePrice either passes straight to the superclass
 * or is first copied with adjusted fields. dispose removes the registration.
 */
package com.ib.nia.scenario;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.organizer.ContractPriceOrganizer;
import com.ib.nia.refstore.RefStoreKey;

import jalvatra.api.ScenarioScalar;

public class ContractPriceScenario extends ContractPriceOrganizer {
	
	private final ScenarioScalar scalar;
	private final ContractPriceOrganizer underlying;
	
	public ContractPriceScenario(ContractOrganizer manager, Contract c, ScenarioScalar scalar, ContractPriceOrganizer undl) {
		super(manager, c);
		this.scalar = scalar;
		this.underlying = undl;
		// Registers as a listener on the underlying organizer; dispose undoes this after the
		// superclass has disposed.
		this.underlying.addListener(this);
		updatePrice(undl.getPrice(), undl.getKey());
	}

	@Override
	public void updatePrice(ContractPrice pi, RefStoreKey key) {
		// A null scalar, or one reporting no adjustment, forwards the incoming price object
		// itself. Otherwise a new ContractPrice for the same conid receives each adjusted field,
		// so the incoming object is left unchanged.
		if (scalar == null || scalar.isNoAdjustment())
        	super.updatePrice(pi, key);
        else {
        	double bid = pi.getBid();
        	double ask = pi.getAsk();
        	double last = pi.getLast();
        	double close = pi.getClose();
        	
        	ContractPrice adjusted = new ContractPrice(pi.getConid());
        	adjusted.setBid (scalar.getAdjustedValue(bid));
        	adjusted.setAsk(scalar.getAdjustedValue(ask));
        	adjusted.setLast (scalar.getAdjustedValue(last));
        	adjusted.setClose(scalar.getAdjustedValue(close));
        	// The mark is derived from the preferred price rather than from a stored mark, and its
        	// type is copied without adjustment.
        	double mark = pi.getPreferredPrice();
        	adjusted.setMark(scalar.getAdjustedValue(mark));
        	adjusted.setMarkPriceType(pi.getMarkPriceType());
        	super.updatePrice(adjusted, key);
        }
	}

	@Override
	public void dispose() {
		super.dispose();
		underlying.removeListener(this);
	}
	
	

}
