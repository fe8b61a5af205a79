/*
 * Contract organizer for a scenario that builds each node as a wrapper around the matching node of
 * a parent organizer. Each factory override fetches the parent node, asks the scenario for a
 * scalar and wraps the parent node with it. Prices and futures use an underlying price scalar
 * keyed by conid; options use a volatility scalar keyed by ultimate underlying and expiry. Option
 * models also receive the scenario's model date.
 */
package com.ib.nia.scenario;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.model.OptionModel;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.organizer.ContractPriceOrganizer;
import com.ib.nia.model.organizer.FutureOrganizer;
import com.ib.nia.model.organizer.OptionOrganizer;
import com.ib.nia.model.organizer.RightOrganizer;
import com.ib.nia.refstore.RefStore;

import java.util.GregorianCalendar;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.ScenarioScalar;

public class ScenarioOrganizer extends ContractOrganizer {
	
	private final CustomScenarioITF scenario;
	private final ContractOrganizer parentOrganizer;
	
	public ScenarioOrganizer(RefStore dataSource, CustomScenarioITF scenario, ContractOrganizer parentOrganizer) {
		super(dataSource);
		this.scenario = scenario;
		this.parentOrganizer = parentOrganizer;
	}

	
	@Override
	protected ContractPriceOrganizer createPriceOrganizer(Contract c) {
		ScenarioScalar scalar = scenario.getUnderlyingPriceForConid(c.getConid());
		ContractPriceOrganizer parent = parentOrganizer.getPriceOrganizer(c);
		return new ContractPriceScenario( this, c, scalar, parent);
	}


	@Override
	protected OptionOrganizer createOptionOrganizer(RightOrganizer parent, Right r,
			OptionContract c) {
		// An option organizer already present under this right is reused and only gains the
		// contract. A new wrapper is built only for the first contract of that right.
		OptionOrganizer opt = parent.getOption(r);
		if (opt == null) {
			OptionOrganizer parentOpt = parentOrganizer.getOptionOrganizer(c);
			Expiry expiry = parentOpt.getParent().getExpiry();
			ContractID uid = c.getGenericUltimateUnderlying().getConid();
			// Here the volatility scalar is looked up by the generic ultimate underlying, whereas
			// OptionScenarioModel uses the direct underlying.
			ScenarioScalar scalar = scenario.getOptionVolatilityForExpiry(uid, expiry);
			opt = new OptionVolScenarioPosition(this, r, scalar, parentOpt);
			parent.addOption(opt);
		}
		opt.addContract(c);
		return opt;
	}


	@Override
	protected FutureOrganizer createFutureOrganizer(Expiry expiry, FutureContract c) {
		// The parent future organizer is fetched by contract, and the scenario price scalar is
		// keyed by the future's own conid.
		FutureOrganizer parentFuture = parentOrganizer.getFutureOrganizer(c);
		ScenarioScalar scalar = scenario.getUnderlyingPriceForConid(c.getConid());
		FutureOrganizer future = new FuturePriceScenario(this, expiry, parentFuture, scalar);
		future.addContract(c);
		future.updatePrice(future.getPrice());
		return future;
	}
	
	@Override
	protected OptionModel createOptionModel(OptionContract con) {
		OptionModel model = super.createOptionModel(con);
		Expiry date = scenario.getModelDate();
		// When the scenario has no model date, the model receives a null calendar.
		GregorianCalendar cal = (date == null) ? null : date.cal();
		model.setModelDate(cal);
		return model;
	}
}
