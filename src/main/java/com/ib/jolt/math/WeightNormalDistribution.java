package com.ib.jolt.math;

/**
 * A component of a mixture: a distribution with its weight; density and cumulative function are
 * the component's scaled by the weight, mean and deviation are the component's own.
 */
public class WeightNormalDistribution extends ProbDistribution {

	private final ProbDistribution distribution;
	private final double weight;

	/**
	 * The weight scales only the density and the cumulative function.
	 */
	public WeightNormalDistribution( ProbDistribution distribution, double weight) {
		this.distribution = distribution;
		this.weight = weight;
	}

	public ProbDistribution getDistribution() {
		return distribution;
	}

	public double getWeight() {
		return weight;
	}

	@Override
	public double getMean() {
		// Not weighted: a mixture's mean must apply the weights itself.
		return distribution.getMean();
	}

	@Override
	public double getDeviation() {
		return distribution.getDeviation();
	}

	@Override
	public double getProbDensity( double x) {
		// Summing these weighted densities over the components gives the mixture density.
		return weight * distribution.getProbDensity(x);
	}

	@Override
	public double getCumulativeDist( double x) {
		return weight * distribution.getCumulativeDist(x);
	}

	@Override
	public double getLeftBoundary() {
		return distribution.getLeftBoundary();
	}

	@Override
	public double getRightBoundary() {
		return distribution.getRightBoundary();
	}
}
