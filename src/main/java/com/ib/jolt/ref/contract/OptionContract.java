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

	/**
	 * Strike and expiry are set after construction, so readers must treat NaN and 0 as not yet
	 * known.
	 */
	private double strike = Double.NaN;
	private long expiry;

	/** The strike price; NaN while it is not known. */
	public double getStrike() {
		return strike;
	}

	public void setStrike(double strike) {
		this.strike = strike;
	}

	/** The expiration time in milliseconds; 0 while it is not known. */
	public long getExpiry() {
		return expiry;
	}

	public void setExpiry(long expiry) {
		this.expiry = expiry;
	}

	/** The style and the right, as "|STYLE|RIGHT" (the right is empty when not known). */
	@Override
	protected void appendFields(StringBuilder sb) {
		// An American call writes "|AMERICAN|CALL" after the base fields. read takes the style
		// from f[4] and the right from f[5].
		sb.append(SEP).append(optStyle).append(SEP).append(right == null ? "" : right.name());
	}

	/** Reads the fields appendFields wrote; a text without them gives an American option. */
	static OptionContract read(ContractID conid, String symbol, Currency currency, String[] f) {
		// A missing or empty field falls back to AMERICAN. An unknown style name throws
		// IllegalArgumentException from valueOf.
		OptStyle style = f.length > 4 && f[4].length() > 0 ? OptStyle.valueOf(f[4]) : OptStyle.AMERICAN;
		if (style == OptStyle.VOP) {
			// A VOP read here has no right and no underlying, because the VopContract constructor
			// passes null for both.
			return new VopContract(conid, symbol, currency);
		}
		Right right = f.length > 5 && f[5].length() > 0 ? Right.valueOf(f[5]) : null;
		// The underlying is left null, so the option is not a derivative until setUndContract is
		// called.
		return new OptionContract(conid, symbol, currency, null, right, style);
	}
}
