package com.ib.nia.omed.view.seriesnav;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.InterestSource;
import com.ib.nia.refstore.RefStoreKey;

/**
 * The dividend pane of one underlying, titled with its symbol.
 */
public class DividendPane extends DividendPanel {
	private final Contract contract;

	public DividendPane(Contract contract, DividendSchedule2 dividends, RefStoreKey mode, InterestSource interestSource) {
		// The contract's symbol is read before anything else, so a null contract fails the
		// construction.
		super(contract.getSymbol(), dividends, mode, interestSource);
		this.contract = contract;
	}

	public Contract getContract() {
		return contract;
	}
}
