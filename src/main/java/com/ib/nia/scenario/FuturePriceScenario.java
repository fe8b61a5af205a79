/*
 * Scenario copy of a future organizer that rescales prices by a scenario scalar before storing
 * them. It registers with the parent future organizer and answers contract and data queries from
 * that organizer. It also seeds its own price from the parent's current price. dispose unregisters
 * it from the parent.
 */
package com.ib.nia.scenario;

import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.model.data.DataEntry;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.organizer.FutureOrganizer;

import java.util.Set;

import jalvatra.api.ScenarioScalar;

public class FuturePriceScenario extends FutureOrganizer {
	
	private final FutureOrganizer underlying;
	private ScenarioScalar scalar;
	
	public FuturePriceScenario(ContractOrganizer m, Expiry expiry, FutureOrganizer future,
			ScenarioScalar scalar) {
		super(m, expiry);
		
		underlying = future;
		this.scalar = scalar;
		underlying.addListener(this);
		
		// Runs after the scalar is assigned, so the seed price already goes through the adjustment
		// rule.
		updatePrice(future.getPrice());
	}
	
	
	@Override
	public void dispose() {
		super.dispose();
		underlying.removeListener(this);
	}


	/**
	 * Contracts and data are answered by the underlying future organizer rather than by the
	 * superclass.
	 */
	@Override
	public Set getContracts() {
		return underlying.getContracts();
	}


	@Override
	public DataEntry getData() {
		return underlying.getData();
	}

	/**
	 * Follows the same rule as ContractPriceScenario. A missing or no-adjustment scalar passes the
	 * price through. Otherwise bid, ask, last, close and the preferred price become adjusted
	 * fields of a fresh ContractPrice, and the mark type is copied. Unlike the contract variant,
	 * no store key is passed on.
	 */
	@Override
	public void updatePrice(ContractPrice pi) {
		if (scalar == null || scalar.isNoAdjustment())
        	super.updatePrice(pi);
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
        	double mark = pi.getPreferredPrice();
        	adjusted.setMark(scalar.getAdjustedValue(mark));
        	adjusted.setMarkPriceType(pi.getMarkPriceType());
        	super.updatePrice(adjusted);
        }
	}
}
