package com.ib.nia.omed.model.hierarchy;

/**
 * The carry figures of an underlying up to an expiry: the interest rate, the forward dividend,
 * the number of days and the yield. A value that is not known is NaN.
 */
public class ThetaInformation {
	private final double interestRate;
	private final double forwardDividend;
	private final int days;
	private final double yield;

	/**
	 * The fields are immutable. days is an int and cannot hold NaN.
	 */
	public ThetaInformation(double interestRate, double forwardDividend, int days, double yield) {
		this.interestRate = interestRate;
		this.forwardDividend = forwardDividend;
		this.days = days;
		this.yield = yield;
	}

	public double getInterestRate() {
		return interestRate;
	}

	public double getForwardDividend() {
		return forwardDividend;
	}

	public int getDays() {
		return days;
	}

	public double getYield() {
		return yield;
	}
}
