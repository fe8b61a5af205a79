package com.ib.jolt.math;

/**
 * A probability distribution of one real variable over [leftBoundary, rightBoundary].
 */
public abstract class ProbDistribution {

	public abstract double getMean();

	/** The standard deviation. */
	public abstract double getDeviation();

	public abstract double getProbDensity( double x);

	public abstract double getCumulativeDist( double x);

	/**
	 * Unbounded by default; truncated and lognormal distributions narrow this.
	 */
	public double getLeftBoundary() {
		return Double.NEGATIVE_INFINITY;
	}

	public double getRightBoundary() {
		return Double.POSITIVE_INFINITY;
	}
}
