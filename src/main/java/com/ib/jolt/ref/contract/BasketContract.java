package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

/**
 * A basket: security legs (contract and quantity) and one cash leg. Its fields in the contract
 * text are "cashCurrency:cashQuantity" and "conid:quantity;conid:quantity...", and its text ends
 * with '#', so that several baskets can be written one after the other.
 */
public class BasketContract extends Contract implements BasketCompositionIf {

	/** A leg that holds a quantity of a contract. */
	public static class SecLeg implements BasketCompositionIf.SecLegIf {
		private final ContractID conid;
		private final Double quantity;

		public SecLeg(ContractID conid, Double quantity) {
			this.conid = conid;
			this.quantity = quantity;
		}

		public ContractID getConid() {
			return conid;
		}

		public Double getQuantity() {
			return quantity;
		}
	}

	/** The cash of the basket. */
	public static class CashLeg implements BasketCompositionIf.CashLegIf {
		private final Currency currency;
		private final Double quantity;

		public CashLeg(Currency currency, Double quantity) {
			this.currency = currency;
			this.quantity = quantity;
		}

		public Currency getCurrency() {
			return currency;
		}

		public Double getQuantity() {
			return quantity;
		}
	}

	private final CashLeg cashLeg;
	private final SecLeg[] secLegs;

	public BasketContract(ContractID conid, String symbol, Currency currency, CashLeg cashLeg, SecLeg[] secLegs) {
		super(conid, symbol, AssetType.BAG, currency);
		this.cashLeg = cashLeg;
		// A null array becomes an empty one, so counting and writing legs need no null check.
		this.secLegs = secLegs == null ? new SecLeg[0] : secLegs;
	}

	public String getCustomSymbol() {
		return null;
	}

	public boolean isDefaultComposition() {
		// A cash leg with no quantity, or a zero quantity, counts as no cash.
		return secLegs.length == 0 && (cashLeg == null || cashLeg.getQuantity() == null || cashLeg.getQuantity().doubleValue() == 0.0);
	}

	public int getSecurityLegNo() {
		return secLegs.length;
	}

	public SecLeg getSecurityLeg(int index) {
		return secLegs[index];
	}

	public CashLeg getCashLeg() {
		return cashLeg;
	}

	@Override
	public String serialize() {
		// The '#' ends the basket, so valueOf stops there when texts follow one another.
		return super.serialize() + END;
	}

	@Override
	protected void appendFields(StringBuilder sb) {
		// Field 4 holds the cash leg; an empty field means none, which read turns back into null.
		sb.append(SEP);
		if (cashLeg != null)
			sb.append(cashLeg.getCurrency()).append(':').append(cashLeg.getQuantity());
		// Field 5 holds the legs joined by ';'. A null quantity is written as "null".
		sb.append(SEP);
		for (int i = 0; i < secLegs.length; i++) {
			if (i > 0)
				sb.append(';');
			sb.append(secLegs[i].getConid()).append(':').append(secLegs[i].getQuantity());
		}
	}

	/** Builds the basket from the fields of its contract text. */
	static BasketContract read(ContractID conid, String symbol, Currency currency, String[] f) {
		CashLeg cash = null;
		// Fields 0 to 3 are type, conid, symbol and currency. A missing or empty field 4 leaves no
		// cash leg.
		if (f.length > 4 && f[4].length() > 0) {
			String[] c = f[4].split(":");
			cash = new CashLeg(Currency.parse(c[0]), parseQuantity(c[1]));
		}
		SecLeg[] legs = new SecLeg[0];
		if (f.length > 5 && f[5].length() > 0) {
			String[] l = f[5].split(";");
			legs = new SecLeg[l.length];
			for (int i = 0; i < l.length; i++) {
				String[] p = l[i].split(":");
				// A leg without ':' throws here, which valueOf reports as a ParseException.
				legs[i] = new SecLeg(ContractID.valueOf(p[0]), parseQuantity(p[1]));
			}
		}
		return new BasketContract(conid, symbol, currency, cash, legs);
	}

	private static Double parseQuantity(String s) {
		// Mirrors appendFields, which writes a null quantity as "null".
		return "null".equals(s) ? null : Double.valueOf(s);
	}
}
