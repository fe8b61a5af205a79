package com.ib.jolt.math;

/**
 * Distribution of exp(N) where N is normal with the given mean and standard deviation.
 */
public class LogNormDistribution extends ProbDistribution {

	private final double normalMean;
	private final double normalStd;

	/**
	 * normalStd must be nonzero, since the density and the cumulative function divide by it.
	 */
	public LogNormDistribution( double normalMean, double normalStd) {
		this.normalMean = normalMean;
		this.normalStd = normalStd;
	}

	/** The mean of the underlying normal (of the log). */
	public double getNormalDistMean() {
		return normalMean;
	}

	/** The standard deviation of the underlying normal (of the log). */
	public double getNormalDistStd() {
		return normalStd;
	}

	@Override
	public double getMean() {
		// With normalMean 0 and normalStd 1 this is exp(0.5), about 1.6487.
		return Math.exp(normalMean + 0.5 * normalStd * normalStd);
	}

	@Override
	public double getDeviation() {
		double s2 = normalStd * normalStd;
		return Math.sqrt((Math.exp(s2) - 1.0) * Math.exp(2.0 * normalMean + s2));
	}

	@Override
	public double getProbDensity( double x) {
		// The lognormal has no mass at or below zero, where log(x) is undefined.
		if (x <= 0.0)
			return 0.0;
		// The 1 / x factor is the change of variable from log(x) to x.
		return NormalDistribution.getStandardNormalDist((Math.log(x) - normalMean) / normalStd) / (x * normalStd);
	}

	@Override
	public double getCumulativeDist( double x) {
		if (x <= 0.0)
			return 0.0;
		return NormalDistribution.getCumuStdandardNormDist((Math.log(x) - normalMean) / normalStd);
	}

	@Override
	public double getLeftBoundary() {
		return 0.0;
	}
}
