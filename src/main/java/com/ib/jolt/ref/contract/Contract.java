package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

import java.text.ParseException;

/**
 * A contract as the model navigator knows it: id, symbol, kind and currency.
 * <p>
 * Written by serialize as "TYPE|conid|symbol|currency" plus the fields of the kind, with no '#'
 * or ',' in it, so it can stand as one field of a '#' or ',' separated text. valueOf reads such a
 * text and ignores what follows a '#'.
 */
public class Contract {

	/** The kinds of contract. */
	public enum AssetType {
		STK,
		OPT,
		FUT,
		IND,
		BAG,
		CASH
	}

	/**
	 * Also used as a regex in valueOf, where it has to be escaped.
	 */
	protected static final String SEP = "|";
	protected static final char END = '#';

	private final ContractID conid;
	private final String symbol;
	private final AssetType assetType;
	private final Currency currency;

	public Contract(ContractID conid, String symbol, AssetType assetType, Currency currency) {
		this.conid = conid;
		this.symbol = symbol;
		this.assetType = assetType;
		this.currency = currency;
	}

	public ContractID getConid() {
		return conid;
	}

	public String getSymbol() {
		return symbol;
	}

	public AssetType getAssetType() {
		return assetType;
	}

	public Currency getCurrency() {
		return currency;
	}

	/** The currency the contract settles in: its own currency. */
	public Currency getSettlementCurrency() {
		return currency;
	}

	/** True for a contract priced off an underlying (see DervContract). */
	public boolean isDerivative() {
		return false;
	}

	/** True for the kinds that are handled as options (and can be cast to OptionContract). */
	public static boolean isLikeOpt(AssetType assetType) {
		// Only OPT qualifies.
		return assetType == AssetType.OPT;
	}

	public String serialize() {
		StringBuilder sb = new StringBuilder();
		// The order type, conid, symbol, currency must match the indices valueOf reads.
		sb.append(assetType).append(SEP).append(conid).append(SEP).append(symbol).append(SEP).append(currency);
		appendFields(sb);
		return sb.toString();
	}

	/** Appends the fields of the kind, each after a '|'. */
	protected void appendFields(StringBuilder sb) {
	}

	/** Reads the text written by serialize. */
	public static Contract valueOf(String s) throws ParseException {
		if (s == null)
			throw new ParseException("No contract", 0);
		// Only the text before the first '#' is read, so a basket's end mark and anything after it
		// are dropped.
		int end = s.indexOf(END);
		String body = end < 0 ? s.trim() : s.substring(0, end);
		// The backslash escapes '|', which would otherwise be regex alternation. A limit of -1
		// keeps trailing empty fields, so an empty leg field still counts.
		String[] f = body.split("\\" + SEP, -1);
		if (f.length < 4)
			throw new ParseException("Not a contract: " + s, 0);
		try {
			// An unknown type, id or currency throws here and becomes a ParseException below.
			AssetType type = AssetType.valueOf(f[0]);
			ContractID conid = ContractID.valueOf(f[1]);
			Currency currency = Currency.parse(f[3]);
			if (type == AssetType.BAG)
				return BasketContract.read(conid, f[2], currency, f);
			if (type == AssetType.FUT)
				return new FutureContract(conid, f[2], currency);
			if (type == AssetType.OPT)
				return OptionContract.read(conid, f[2], currency, f);
			// Any other kind is a plain Contract with no extra fields.
			return new Contract(conid, f[2], type, currency);
		} catch (RuntimeException e) {
			throw new ParseException("Not a contract: " + s, 0);
		}
	}

	@Override
	public String toString() {
		return assetType + " " + symbol + " (" + conid + ")";
	}
}
