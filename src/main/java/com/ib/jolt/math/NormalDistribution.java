package com.ib.jolt.math;

/**
 * Normal distribution with the given mean and standard deviation, with the standard normal
 * density and cumulative functions.
 */
public class NormalDistribution extends ProbDistribution {

	private static final double SQRT_2PI = Math.sqrt(2.0 * Math.PI);

	private final double mean;
	private final double std;

	/**
	 * std must be nonzero, since the density and the cumulative function divide by it.
	 */
	public NormalDistribution( double mean, double std) {
		this.mean = mean;
		this.std = std;
	}

	/** The mean of the (untruncated) normal. */
	public double getNormalDistMean() {
		return mean;
	}

	/** The standard deviation of the (untruncated) normal. */
	public double getNormalDistStd() {
		return std;
	}

	@Override
	public double getMean() {
		return mean;
	}

	@Override
	public double getDeviation() {
		return std;
	}

	@Override
	public double getProbDensity( double x) {
		return getStandardNormalDist((x - mean) / std) / std;
	}

	@Override
	public double getCumulativeDist( double x) {
		return getCumuStdandardNormDist((x - mean) / std);
	}

	/** Density of the standard normal at x. */
	public static double getStandardNormalDist( double x) {
		// Infinite arguments come from unbounded truncation limits and give density 0.
		if (Double.isInfinite(x))
			return 0.0;
		return Math.exp(-0.5 * x * x) / SQRT_2PI;
	}

	/** Cumulative standard normal at x (rational approximation, double precision). */
	public static double getCumuStdandardNormDist( double x) {
		// c is the tail mass beyond |x|. Negative x uses the symmetry Phi(-x) = 1 - Phi(x).
		double xAbs = Math.abs(x);
		double c;
		// Beyond 37 the tail is taken as 0, so the result is exactly 0 or 1.
		if (xAbs > 37.0) {
			c = 0.0;
		} else {
			double e = Math.exp(-xAbs * xAbs / 2.0);
			// Below this bound a ratio of two polynomials gives the tail; above it a continued
			// fraction does.
			if (xAbs < 7.07106781186547) {
				double b = 3.52624965998911E-02 * xAbs + 0.700383064443688;
				b = b * xAbs + 6.37396220353165;
				b = b * xAbs + 33.912866078383;
				b = b * xAbs + 112.079291497871;
				b = b * xAbs + 221.213596169931;
				b = b * xAbs + 220.206867912376;
				c = e * b;
				b = 8.83883476483184E-02 * xAbs + 1.75566716318264;
				b = b * xAbs + 16.064177579207;
				b = b * xAbs + 86.7807322029461;
				b = b * xAbs + 296.564248779674;
				b = b * xAbs + 637.333633378831;
				b = b * xAbs + 793.826512519948;
				b = b * xAbs + 440.413735824752;
				// At x = 0, e is 1 and c is 220.206867912376 / 440.413735824752 = 0.5.
				c = c / b;
			} else {
				double b = xAbs + 0.65;
				b = xAbs + 4.0 / b;
				b = xAbs + 3.0 / b;
				b = xAbs + 2.0 / b;
				b = xAbs + 1.0 / b;
				c = e / b / SQRT_2PI;
			}
		}
		// x = 0 takes the lower branch and returns c, which is 0.5.
		return x > 0 ? 1.0 - c : c;
	}
}
