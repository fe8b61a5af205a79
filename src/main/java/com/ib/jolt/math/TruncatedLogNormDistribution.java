package com.ib.jolt.math;

/**
 * Lognormal distribution restricted to [leftBoundary, rightBoundary]. getCumulativeDist stays the
 * untruncated one, which the truncated option prices combine with getNonTruncatedProb; mean,
 * deviation and density are those of the truncated distribution.
 */
public class TruncatedLogNormDistribution extends LogNormDistribution {

	private final double left;
	private final double right;

	/**
	 * left must lie below right with mass between them. A left of 0 and a right of positive
	 * infinity give the full lognormal.
	 */
	public TruncatedLogNormDistribution( double normalMean, double normalStd, double left, double right) {
		super(normalMean, normalStd);
		this.left = left;
		this.right = right;
	}

	@Override
	public double getLeftBoundary() {
		return left;
	}

	@Override
	public double getRightBoundary() {
		return right;
	}

	/** Probability mass of the untruncated lognormal inside the boundaries. */
	public double getNonTruncatedProb() {
		// Relies on getCumulativeDist staying untruncated; overriding it would make this 1.
		return getCumulativeDist(right) - getCumulativeDist(left);
	}

	/** E[X^k] over the boundaries, divided by the mass inside them. */
	private double moment( int k) {
		double mu = getNormalDistMean();
		double s = getNormalDistStd();
		double shift = k * s * s;
		// A left of 0 gives log 0 = negative infinity, where the cumulative normal returns 0.
		double hi = NormalDistribution.getCumuStdandardNormDist((Math.log(right) - mu - shift) / s);
		double lo = NormalDistribution.getCumuStdandardNormDist((Math.log(left) - mu - shift) / s);
		// 0.5 * shift * k is k^2 s^2 / 2. With no truncation, moment(1) is exp(mu + s^2 / 2), the
		// lognormal mean.
		return Math.exp(k * mu + 0.5 * shift * k) * (hi - lo) / getNonTruncatedProb();
	}

	@Override
	public double getMean() {
		return moment(1);
	}

	@Override
	public double getDeviation() {
		double m = moment(1);
		// Rounding can make the difference slightly negative, so it is clamped at 0.
		return Math.sqrt(Math.max(moment(2) - m * m, 0.0));
	}

	@Override
	public double getProbDensity( double x) {
		if (x < left || x > right)
			return 0.0;
		return super.getProbDensity(x) / getNonTruncatedProb();
	}
}
