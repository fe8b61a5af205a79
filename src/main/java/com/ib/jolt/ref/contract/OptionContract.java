package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

/**
 * An option on its direct underlying, with its right and its exercise style. A VOP is an option
 * of style VOP, priced off a reference future (see VopContract).
 */
public class OptionContract extends DervContract {

	/** Put or call. */
	public enum Right {
		CALL,
		PUT
	}

	/** How the option is exercised and priced. */
	public enum OptStyle {
		EUROPEAN,
		AMERICAN,
		VOP
	}

	private final Right right;
	private final OptStyle optStyle;

	public OptionContract(ContractID conid, String symbol, Currency currency, Contract undContract, Right right,
			OptStyle optStyle) {
		super(conid, symbol, AssetType.OPT, currency, undContract);
		this.right = right;
		this.optStyle = optStyle;
	}

	public Right getRight() {
		return right;
	}

	public OptStyle getOptStyle() {
		return optStyle;
	}
}
