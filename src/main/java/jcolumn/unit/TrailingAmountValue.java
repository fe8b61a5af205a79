package jcolumn.unit;

import trader.order.Unit;

/**
 * A trailing amount as a cell shows and edits it: the amount, the unit it is given in (an amount
 * or a percent) and whether the order trails.
 */
public class TrailingAmountValue {
	private final double amount;
	private final boolean trailing;
	private final Unit unit;

	public TrailingAmountValue(double amount, boolean trailing, Unit unit) {
		this.amount = amount;
		this.trailing = trailing;
		// A null unit becomes AMOUNT, so getUnit never returns null.
		this.unit = unit != null ? unit : Unit.AMOUNT;
	}

	/** The amount; Double.MAX_VALUE when none is set. */
	public double getAmount() {
		return amount;
	}

	public boolean isTrailing() {
		return trailing;
	}

	public Unit getUnit() {
		return unit;
	}

	@Override
	public String toString() {
		// An unset amount shows as an empty cell, without its unit.
		return amount == Double.MAX_VALUE ? "" : Unit.withUnit(String.valueOf(amount), unit);
	}
}
